package com.jalvolia.zoom.sdk;

/**
 * Each name appears in the debug log when ZoomAudioFeedback.play records it.
 */
enum ZoomAnalyticsEvent {
    STARTED,
    SUCCEEDED,
    INTERRUPTED,
    FAILED,
    CANCEL,
    SUCCESS,
    FAILURE
}
