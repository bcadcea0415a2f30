/*
 * Fades the result container in to full opacity over 800 ms with a decelerating curve;
 * ResultFragment starts it at the end of view creation.
 */
package com.jalvolia.zoom.sdk;

import android.view.animation.DecelerateInterpolator;

final class ResultFadeInTask extends FragmentTask {
    private ResultFragment owner;

    ResultFadeInTask(ResultFragment fragment, android.app.Fragment baseFragment) {
        super(baseFragment);
        owner = fragment;
    }

    @Override
    public final void execute() {
        owner.zoomResultContainer.animate().alpha(1f).setDuration(800L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator());
    }
}
