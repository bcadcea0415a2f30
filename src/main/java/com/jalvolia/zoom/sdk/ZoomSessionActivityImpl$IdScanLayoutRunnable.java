package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Shows the ID scan layout after hiding the overlay. With keepHints the type hints stay visible,
 * and the preview fade, the flash and the type hand-off are skipped.
 */
final class ZoomSessionActivityImpl$IdScanLayoutRunnable implements Runnable {
    final ZoomSessionActivityImpl activity;
    private boolean keepHints;

    ZoomSessionActivityImpl$IdScanLayoutRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, boolean keepHints) {
        this.activity = zoomSessionActivityImpl;
        this.keepHints = keepHints;
    }

    @Override
    public final void run() {
        this.activity.setOverlayVisible(false);
        this.activity.idScanCameraLayout.setVisibility(View.VISIBLE);
        this.activity.idScanCameraTransitionView.setVisibility(View.VISIBLE);
        this.activity.idScanLayout.setVisibility(View.VISIBLE);
        // Without keepHints, the hints are hidden (8 is GONE), the card preview fades out and a
        // flash fades in.
        if(!this.keepHints) {
            this.activity.idScanTypeLayout.setVisibility(View.GONE);
            this.activity.idScanCameraTransitionView.animate().alpha(0f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
            this.activity.shutterEffectContainer.setAlpha(1f);
            // The flash starts at full alpha and fades after 900 ms, so it clears 300 ms after the
            // card preview has begun fading.
            this.activity.shutterEffectContainer.animate().alpha(0f).setDuration(300).setStartDelay(900).setInterpolator(new DecelerateInterpolator());
            // The selected ID type is passed on only when the hints are dropped.
            ZoomSessionActivityImpl.access$4000(this.activity, this.activity.selectedIdType);
        }

        // The layout fades in over the same 600 to 900 ms window in which the card preview fades
        // out, so the two cross-fade.
        this.activity.idScanLayout.animate().alpha(1f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator());
        // The theme's background alpha is on a 0 to 255 scale; for example 204 gives 0.8.
        this.activity.idScanTypeLayoutBackground.animate().alpha(((float)ThemeUtils.getBackgroundAlpha(this.activity)) / 255f).setDuration(300).setStartDelay(600).setInterpolator(new DecelerateInterpolator()).setListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animator) {
                // onIntroFinished runs only once the background fade ends, after 600 ms delay plus
                // 300 ms.
                super.onAnimationEnd(animator);
                // The button touch listeners are attached here only after the 900 ms fade ends, so
                // taps during the transition get no listener from this call.
                ZoomSessionActivityImpl$IdScanLayoutRunnable.this.activity.setupIdScanButtonTouchListeners();
            }
        });
    }
}
