package com.jalvolia.zoom.sdk;

/**
 * Receives the face-session result while the session screen waits, and answers through the callback.
 */
public interface ZoomFaceMapProcessor {
    /**
     * Answers through the callback's succeed, retry or cancel while the session screen waits.
     */
    void processZoomSessionResultWhileZoomWaits(ZoomSessionResult zoomSessionResult, ZoomFaceMapResultCallback callback);
}
