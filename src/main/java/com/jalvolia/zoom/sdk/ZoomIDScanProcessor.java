package com.jalvolia.zoom.sdk;

import com.google.gson.JsonObject;

/**
 * Receives the ID-scan result while the session screen waits.
 */
public interface ZoomIDScanProcessor {
    void processZoomIDScanResultWhileZoomWaits(ZoomIDScanResult result, ZoomIDScanResultCallback callback);

    /**
     * Gets the ID images as JSON, tagged with a request id.
     */
    void processIdImages(JsonObject images, String requestId);
}
