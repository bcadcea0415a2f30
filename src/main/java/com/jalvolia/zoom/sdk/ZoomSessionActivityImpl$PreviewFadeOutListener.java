package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the view when its animation ends; a cancelled animation hides it too, as cancel is
 * followed by onAnimationEnd.
 */
final class ZoomSessionActivityImpl$PreviewFadeOutListener extends AnimatorListenerAdapter {
    private View view;

    ZoomSessionActivityImpl$PreviewFadeOutListener(View view) {
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Visibility 4 is INVISIBLE: the view keeps its layout space after fading out.
        this.view.setVisibility(View.INVISIBLE);
    }
}
