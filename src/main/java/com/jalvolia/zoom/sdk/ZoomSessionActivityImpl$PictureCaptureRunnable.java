package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;

/**
 * Starts a still capture. It locks the controls, shows the hold-steady prompt and a shutter flash,
 * then hands the frame view to the overlay task.
 */
final class ZoomSessionActivityImpl$PictureCaptureRunnable implements Runnable {
    final ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$PictureCaptureRunnable(ZoomSessionActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Capture, back and help are disabled so no second action starts while the frame is held.
        this.activity.takePictureButton.setEnabled(false);
        this.activity.idScanCancelButton.setEnabled(false);
        this.activity.flashButton.setEnabled(false);
        this.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_hold_steady_message);
        this.activity.shutterEffectContainer.setVisibility(View.VISIBLE);
        // After 100 ms the progress indicator is hidden and the overlay task is queued on the
        // overlay view's own thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The shutter effect is visible for 100 ms. new Handler() binds to the calling
                // thread's Looper, so run must be called on a thread that has one.
                ZoomSessionActivityImpl$PictureCaptureRunnable.this.activity.shutterEffectContainer.setVisibility(View.INVISIBLE);
                // A zero delay still queues the task behind work already posted to the view, so it
                // runs after this block.
                ZoomSessionActivityImpl$PictureCaptureRunnable.this.activity.idCaptureFrameView.postDelayed(new IdScanOverlayTask(ZoomSessionActivityImpl$PictureCaptureRunnable.this.activity.idCaptureFrameView), 0);
                ZoomSessionActivityImpl$PictureCaptureRunnable.this.activity.tapToFocusText.setVisibility(View.INVISIBLE);
            }
        }, 100);
    }
}
