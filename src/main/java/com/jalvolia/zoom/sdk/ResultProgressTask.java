/*
 * Finishes the progress bar once a result is known: any running progress animation is ended, then
 * the bar animates to 100000 over half a second, and ResultProgressListener selects the result
 * display when that ends.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;

final class ResultProgressTask extends FragmentTask {
    final ResultFragment owner;
    final Runnable callback;
    /**
     * Read by ResultProgressListener to choose the success or failure path.
     */
    final boolean success;

    ResultProgressTask(ResultFragment fragment, android.app.Fragment baseFragment, boolean isSuccess, Runnable callback2) {
        super(baseFragment);
        owner = fragment;
        success = isSuccess;
        callback = callback2;
    }

    @Override
    public final void execute() {
        if (owner.progressAnimator != null) {
            owner.progressAnimator.end();
            owner.progressAnimator = null;
        }
        owner.progressAnimator = ObjectAnimator.ofInt(owner.uploadProgressBar,
                "progress", owner.uploadProgressBar.getProgress(), 100000);
        owner.progressAnimator.setDuration(500); // .5 second
        owner.progressAnimator.addListener(new ResultProgressListener(this));
        owner.progressAnimator.start();
    }
}
