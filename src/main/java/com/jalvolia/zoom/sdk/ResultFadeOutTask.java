/*
 * Fades the result container from its current alpha to zero over 800 ms; when the fade ends,
 * ResultFadeOutListener hides the container and runs the callback.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;

final class ResultFadeOutTask extends FragmentTask {
    final ResultFragment owner;
    /**
     * Runs after the container is hidden; ResultFadeOutCallback skips it when null.
     */
    final Runnable callback;

    ResultFadeOutTask(ResultFragment fragment, android.app.Fragment baseFragment, Runnable callback2) {
        super(baseFragment);
        owner = fragment;
        callback = callback2;
    }

    @Override
    public final void execute() {
        ObjectAnimator alpha = ObjectAnimator.ofFloat(owner.zoomResultContainer, "alpha", owner.zoomResultContainer.getAlpha(), 0f);
        alpha.setDuration(800L);
        alpha.addListener(new ResultFadeOutListener(this));
        alpha.start();
    }
}
