package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

final class ZoomSessionActivityImpl$16 implements Runnable {
    final ZoomSessionActivityImpl activity;
    private boolean keepHints;

    ZoomSessionActivityImpl$16(ZoomSessionActivityImpl zoomSessionActivityImpl, boolean keepHints) {
        this.activity = zoomSessionActivityImpl;
        this.keepHints = keepHints;
    }

    @Override
    public final void run() {
        this.activity.setOverlayVisible(false);
        this.activity.instructionPanel.setVisibility(0);
        this.activity.cardPreview.setVisibility(0);
        this.activity.frameOverlay.setVisibility(0);
        // Without keepHints, the hints are hidden (8 is GONE), the card preview fades out and a
        // flash fades in.
        if(!this.keepHints) {
            this.activity.hintLayer.setVisibility(8);
            this.activity.cardPreview.animate().alpha(0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
            this.activity.flashLayer.setAlpha(1f);
            // The flash starts at full alpha and fades after 900 ms, so it clears 300 ms after the
            // card preview has begun fading.
            this.activity.flashLayer.animate().alpha(0f).setDuration(300).setStartDelay(900).setInterpolator(new DecelerateInterpolator());
            ZoomSessionActivityImpl.access$4000(this.activity, this.activity.idType);
        }

        this.activity.frameOverlay.animate().alpha(1f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
        // The theme's background alpha is on a 0 to 255 scale; for example 204 gives 0.8.
        this.activity.backgroundView.animate().alpha(((float)ThemeUtils.getBackgroundAlpha(this.activity)) / 255f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // onIntroFinished runs only once the background fade ends, after 600 ms delay plus
                // 300 ms.
                super.onAnimationEnd(animator);
                ZoomSessionActivityImpl$16.this.activity.onIntroFinished();
            }
        });
    }
}
