package com.jalvolia.zoom.sdk;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards only the first press of a gesture to the camera preview, and only below the top band.
 */
final class ZoomSessionActivityImpl$IdScanTouchListener implements View.OnTouchListener {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$IdScanTouchListener(ZoomSessionActivityImpl zoomSessionActivityImpl) {
        this.activity = zoomSessionActivityImpl;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Action 0 is ACTION_DOWN, so moves and releases are consumed without being forwarded.
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            // Touches in the top area around the cancel button are not forwarded.
            if(((double)event.getY()) > (((double)this.activity.idScanCancelButton.getHeight())) + (((double)ZoomSDK.currentCustomization.frameCustomization.topMargin)) + 50) {
                // Any exception from touch handling is swallowed so a bad touch never ends the
                // session.
                try {
                    // The cutoff is the cancel button height plus the top margin plus 50; for
                    // example 120 + 40 + 50 puts it at y = 210.
                    this.activity.cameraPreview.handleTouch(event, this.activity.idScanCameraContainer);
                }
                catch(Exception ignored) {
                }
            }
        }

        // Always returns true, so this view consumes every touch event.
        return true;
    }
}
