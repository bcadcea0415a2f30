package com.jalvolia.zoom.sdk;

public interface ZoomFaceMapResultCallback {
    void uploadProgress(float progress);

    void succeed();

    /**
     * nextStep picks what follows the face result; see ZoomIDScanNextStep.
     */
    void succeed(ZoomIDScanNextStep nextStep);

    void retry();

    void cancel();
}
