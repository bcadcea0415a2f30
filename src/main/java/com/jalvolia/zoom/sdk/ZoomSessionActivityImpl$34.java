package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

final class ZoomSessionActivityImpl$34 implements ValueAnimator.AnimatorUpdateListener, Runnable {
    final ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$34(ZoomSessionActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Applied on every animator frame; invalidate forces a redraw with the new color.
        this.activity.rootLayout.setBackgroundColor(((Integer)animator.getAnimatedValue()).intValue());
        this.activity.rootLayout.invalidate();
    }

    @Override
    public final void run() {
        this.activity.applyTheme();
        // A branding image id of 0 means none is set, so the current image is kept.
        if(ZoomSDK.hasCustomBranding() && ZoomSDK.brandingConfig.theme.brandingImage != 0) {
            this.activity.brandingImageView.setImageDrawable(ContextCompat.getDrawable(this.activity, ZoomSDK.brandingConfig.theme.brandingImage));
        }

        // Fades the root background from the theme color to -1 (opaque white) over one second.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), ThemeUtils.getColor(this.activity, ZoomSDK.sdkConfig.theme.backgroundColor), Integer.valueOf(-1));
        animator.setDuration(1000);
        animator.addUpdateListener(this);
        animator.start();
        // All three border views share one GradientDrawable, so one stroke change updates them
        // all.
        final GradientDrawable border = (GradientDrawable)this.activity.borderViewA.getBackground();
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), ThemeUtils.getColor(this.activity, ZoomSDK.sdkConfig.idScanConfig.borderColor), ThemeUtils.getDefaultBorderColor(this.activity));
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Stroke width is the display scale times the configured size ratio; the color
                // moves from the configured border color to the default.
                border.setStroke((int)(BitmapUtils.scaleToPixels(ThemeUtils.getDisplay()) * ZoomSDK.sdkConfig.idScanConfig.sizeRatio), ((Integer)animation.getAnimatedValue()).intValue());
                ZoomSessionActivityImpl$34.this.activity.borderViewA.setBackground(border);
                ZoomSessionActivityImpl$34.this.activity.borderViewB.setBackground(border);
                ZoomSessionActivityImpl$34.this.activity.borderViewC.setBackground(border);
                ZoomSessionActivityImpl$34.this.activity.borderViewA.invalidate();
                ZoomSessionActivityImpl$34.this.activity.borderViewB.invalidate();
                ZoomSessionActivityImpl$34.this.activity.borderViewC.invalidate();
            }
        });
        animator.start();
        // Either helper may be absent, so each refresh is guarded.
        if(this.activity.themeHelper != null) {
            this.activity.themeHelper.refresh();
        }

        if(this.activity.brandingHelper != null) {
            this.activity.brandingHelper.refresh();
        }

        // The header refreshes only while a session activity instance exists.
        if(ZoomSessionActivity.instance != null) {
            this.activity.refreshHeader();
        }
    }
}
