package com.jalvolia.zoom.sdk;

/**
 * The side of the ID to capture again on a retry.
 */
public enum ZoomIDScanRetryMode {
    FRONT,
    BACK
}
