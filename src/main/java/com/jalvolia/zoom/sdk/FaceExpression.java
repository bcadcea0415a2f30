/*
 * Enumerates face states: processing, no face, neutral or smiling.
 */
package com.jalvolia.zoom.sdk;

enum FaceExpression {
    PROCESSING,
    NO_FACE_DETECTED,
    NEUTRAL,
    SMILING
}
