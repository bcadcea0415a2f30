/*
 * Ends a failed identity check: runs the progress task's callback, then over 600 ms fades the
 * result container out and the result background in.
 */
package com.jalvolia.zoom.sdk;

import android.view.animation.DecelerateInterpolator;

final class ResultProgressEndTask extends FragmentTask {
    private ResultProgressListener owner;

    ResultProgressEndTask(ResultProgressListener progressListener, android.app.Fragment baseFragment) {
        super(baseFragment);
        owner = progressListener;
    }

    @Override
    public final void execute() {
        owner.task.callback.run();
        owner.task.owner.zoomResultContainer.animate().alpha(0f).setDuration(600L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator());
        owner.task.owner.zoomResultBackground.animate().alpha(1f).setDuration(600L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator());
    }
}
