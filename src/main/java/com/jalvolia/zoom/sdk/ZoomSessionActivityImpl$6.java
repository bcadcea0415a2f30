package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

final class ZoomSessionActivityImpl$6 extends AnimatorListenerAdapter {
    private ZoomSessionActivityImpl activity;
    private Activity hostActivity;

    ZoomSessionActivityImpl$6(ZoomSessionActivityImpl zoomSessionActivityImpl, Activity hostActivity) {
        super();
        this.activity = zoomSessionActivityImpl;
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        try {
            // Only for non-tablets: reserve the preview's current bounds as margins in zero-size
            // layout params. Failures are reported and then ignored.
            if(!CameraPreviewBase.isTablet(((Context)this.hostActivity))) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(0, 0);
                params.setMargins(this.activity.previewView.getLeft(), this.activity.previewView.getTop(), this.activity.previewView.getRight(), this.activity.previewView.getBottom());
                this.activity.previewView.setLayoutParams(params);
            }
        }
        catch(Exception e) {
            ErrorReporter.report(e);
        }
    }
}
