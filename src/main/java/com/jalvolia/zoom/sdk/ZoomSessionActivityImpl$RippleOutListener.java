package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.widget.RelativeLayout;

/**
 * When the ripple-out ends on phones, the camera container gets zero-size layout params with
 * margins taken from its current edges.
 */
final class ZoomSessionActivityImpl$RippleOutListener extends AnimatorListenerAdapter {
    private ZoomSessionActivityImpl activity;
    private Activity hostActivity;

    ZoomSessionActivityImpl$RippleOutListener(ZoomSessionActivityImpl zoomSessionActivityImpl, Activity hostActivity) {
        super();
        this.activity = zoomSessionActivityImpl;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            // Only for non-tablets: reserve the preview's current bounds as margins in zero-size
            // layout params. Failures are reported and then ignored.
            if(!CameraPreviewBase.isTablet(this.hostActivity)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
                params.setMargins(this.activity.cameraContainer.getLeft(), this.activity.cameraContainer.getTop(), this.activity.cameraContainer.getRight(), this.activity.cameraContainer.getBottom());
                // setLayoutParams requests a layout, so the container moves on the next layout
                // pass.
                this.activity.cameraContainer.setLayoutParams(params);
            }
        }
        catch(Exception e) {
            ErrorReporter.report(e);
        }
    }
}
