package com.jalvolia.zoom.sdk;

final class CameraSettings {
    /** Base period of the session watchdog, in milliseconds. */
    static final long BASE_INTERVAL_MS = 100L;

    private CameraSettings() {
    }
}
