package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;

/**
 * Runs the intro. The session chrome fades in over 800 ms and the camera preview appears as that
 * ends. Nothing happens once the session has ended.
 */
final class ZoomSessionActivityImpl$IntroAnimationRunnable implements Runnable {
    final ZoomSessionActivityImpl activity;
    private Handler handler;

    ZoomSessionActivityImpl$IntroAnimationRunnable(ZoomSessionActivityImpl activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Nothing is shown once the session has ended.
        if(this.activity.isEnded()) {
            return;
        }

        // Fast mode fades the preview in from 800 to 1200 ms; otherwise it appears at full alpha
        // after 800 ms with no fade.
        if(this.activity.useFastAnimation) {
            this.activity.cameraContainer.setVisibility(View.VISIBLE);
            // The container must already be below full alpha for this fade to show. The 800 ms
            // delay starts it as the chrome fades finish.
            this.activity.cameraContainer.animate().alpha(1f).setDuration(400).setStartDelay(800).start();
        }
        else {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ZoomSessionActivityImpl$IntroAnimationRunnable.this.activity.cameraContainer.setVisibility(View.VISIBLE);
                    ZoomSessionActivityImpl$IntroAnimationRunnable.this.activity.cameraContainer.setAlpha(1f);
                }
            }, 800);
        }

        // These fades have no start delay, so they run while the preview waits.
        this.activity.overlayBackgroundView.animate().alpha(1f).setDuration(800).start();
        this.activity.headerView.animate().alpha(1f).setDuration(800).start();
        this.activity.signupContainer.animate().alpha(1f).setDuration(800).start();
        this.activity.borderCover.animate().alpha(1f).setDuration(800).start();
        this.activity.zoomFrameShadowView.animate().alpha(1f).setDuration(800).start();
        // All chrome fades share the 800 ms duration, matching the delay before the camera preview
        // appears.
        this.activity.outerContainer.animate().alpha(1f).setDuration(800).start();
        // The footer is optional.
        if(this.activity.brandingLogoBottom != null) {
            this.activity.brandingLogoBottom.animate().alpha(1f).setDuration(800).start();
        }
    }
}
