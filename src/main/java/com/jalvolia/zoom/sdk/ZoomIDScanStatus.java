package com.jalvolia.zoom.sdk;

/**
 * Why the ID-scan part of a session ended.
 */
public enum ZoomIDScanStatus {
    SUCCESS,
    SKIPPED,
    USER_CANCELED,
    CONTEXT_SWITCH,
    LANDSCAPE_MODE_NOT_ALLOWED,
    CAMERA_ERROR,
    TIMED_OUT
}
