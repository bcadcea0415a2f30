package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Switches the session to lighting mode. It reapplies the theme and swaps the branding image. It
 * fades the background to white and the frame border to its default colour, then refreshes the
 * fragments and the header. It is also the update listener of the background fade.
 */
final class ZoomSessionActivityImpl$LightingModeRunnable implements ValueAnimator.AnimatorUpdateListener, Runnable {
    final ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$LightingModeRunnable(ZoomSessionActivityImpl activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Applied on every animator frame; invalidate forces a redraw with the new color.
        this.activity.overlayBackgroundView.setBackgroundColor(((Integer)animator.getAnimatedValue()).intValue());
        this.activity.overlayBackgroundView.invalidate();
    }

    @Override
    public final void run() {
        this.activity.applyTheme();
        // A branding image id of 0 means none is set, so the current image is kept.
        if(ZoomSDK.isLightingModeCustomizationActive() && ZoomSDK.lightingModeCustomization.overlayCustomization.brandingImage != 0) {
            this.activity.brandingLogoBottom.setImageDrawable(ContextCompat.getDrawable(this.activity, ZoomSDK.lightingModeCustomization.overlayCustomization.brandingImage));
        }

        // Fades the root background from the theme color to -1 (opaque white) over one second.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), ThemeUtils.getColor(this.activity, ZoomSDK.currentCustomization.guidanceCustomization.backgroundColors), Integer.valueOf(-1));
        animator.setDuration(1000);
        // Registering this runnable makes onAnimationUpdate set the background colour on every
        // frame.
        animator.addUpdateListener(this);
        animator.start();
        // All three border views share one GradientDrawable, so one stroke change updates them
        // all.
        final GradientDrawable border = (GradientDrawable)this.activity.outerContainer.getBackground();
        // Both animators last 1000 ms and start together, so the background and border change in
        // step.
        animator = ValueAnimator.ofObject(new ArgbEvaluator(), ThemeUtils.getColor(this.activity, ZoomSDK.currentCustomization.frameCustomization.borderColor), ThemeUtils.getDefaultBorderColor(this.activity));
        animator.setDuration(1000);
        // The stroke width is recomputed on every frame. For example, a display scale of 3.0 and a
        // size ratio of 1.5 give 4 px after truncation to int.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Stroke width is the display scale times the configured size ratio; the color
                // moves from the configured border color to the default.
                border.setStroke((int)(BitmapUtils.scaleToPixels(ThemeUtils.getDisplay()) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio), ((Integer)animation.getAnimatedValue()).intValue());
                // Setting the same drawable again on each view and invalidating all three makes
                // every one redraw with the new stroke each frame.
                ZoomSessionActivityImpl$LightingModeRunnable.this.activity.outerContainer.setBackground(border);
                ZoomSessionActivityImpl$LightingModeRunnable.this.activity.borderCover.setBackground(border);
                ZoomSessionActivityImpl$LightingModeRunnable.this.activity.zoomFrameShadowView.setBackground(border);
                ZoomSessionActivityImpl$LightingModeRunnable.this.activity.outerContainer.invalidate();
                ZoomSessionActivityImpl$LightingModeRunnable.this.activity.borderCover.invalidate();
                ZoomSessionActivityImpl$LightingModeRunnable.this.activity.zoomFrameShadowView.invalidate();
            }
        });
        animator.start();
        // Either helper may be absent, so each refresh is guarded.
        if(this.activity.preEnrollFragment != null) {
            this.activity.preEnrollFragment.refresh();
        }

        if(this.activity.retryFragment != null) {
            this.activity.retryFragment.refresh();
        }

        // The header refreshes only while a session activity instance exists.
        if(ZoomSessionActivity.instance != null) {
            this.activity.refreshHeader();
        }
    }
}
