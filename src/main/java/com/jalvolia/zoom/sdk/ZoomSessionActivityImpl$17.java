package com.jalvolia.zoom.sdk;

import android.os.Handler;

final class ZoomSessionActivityImpl$17 implements Runnable {
    final ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$17(ZoomSessionActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Capture, back and help are disabled so no second action starts while the frame is held.
        this.activity.captureButton.setEnabled(false);
        this.activity.backButton.setEnabled(false);
        this.activity.helpButton.setEnabled(false);
        this.activity.instructionText.setText(R.string.zoom_idscan_capture_hold_steady_message);
        this.activity.captureProgress.setVisibility(0);
        // After 100 ms the progress indicator is hidden and the overlay task is queued on the
        // overlay view's own thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ZoomSessionActivityImpl$17.this.activity.captureProgress.setVisibility(4);
                ZoomSessionActivityImpl$17.this.activity.idOverlay.postDelayed(new IdScanOverlayTask(ZoomSessionActivityImpl$17.this.activity.idOverlay), 0);
                ZoomSessionActivityImpl$17.this.activity.scanFrame.setVisibility(4);
            }
        }, 100);
    }
}
