package com.jalvolia.zoom.sdk;

public interface ZoomIDScanResultCallback {
    void uploadProgress(float progress);

    void succeed();

    /**
     * mode says which side, FRONT or BACK, is captured again.
     */
    void retry(ZoomIDScanRetryMode mode);

    void retry(ZoomIDScanRetryMode mode, String message);

    void cancel();
}
