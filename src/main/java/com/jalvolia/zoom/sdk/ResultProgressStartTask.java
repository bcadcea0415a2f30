/*
 * Starts the upload progress bar with a three-second animation from its current progress to 3000,
 * stored on the fragment so later updates can end it.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;

final class ResultProgressStartTask extends FragmentTask {
    private ResultFragment owner;

    ResultProgressStartTask(ResultFragment fragment, android.app.Fragment baseFragment) {
        super(baseFragment);
        owner = fragment;
    }

    @Override
    public final void execute() {
        owner.progressAnimator = ObjectAnimator.ofInt(owner.uploadProgressBar,
                "progress", owner.uploadProgressBar.getProgress(), 3000);
        owner.progressAnimator.setDuration(3000); // 3 seconds
        owner.progressAnimator.start();
    }
}
