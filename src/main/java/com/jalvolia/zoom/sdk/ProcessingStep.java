package com.jalvolia.zoom.sdk;

enum ProcessingStep {
    DETECTING_LIGHT_MODE,
    DETECTING_FACE_EXPRESSION,
    READY_TO_START_ZOOM_SESSION
}
