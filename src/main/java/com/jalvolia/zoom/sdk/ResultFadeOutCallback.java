/*
 * After the fade-out ends, removes the result container from the layout and runs the fade-out
 * task's callback, each step only when its reference is not null.
 */
package com.jalvolia.zoom.sdk;

import android.view.View;

final class ResultFadeOutCallback extends FragmentTask {
    private ResultFadeOutListener owner;

    ResultFadeOutCallback(ResultFadeOutListener fadeOutListener, android.app.Fragment baseFragment) {
        super(baseFragment);
        owner = fadeOutListener;
    }

    @Override
    public final void execute() {
        if (owner.task.owner.zoomResultContainer != null) {
            owner.task.owner.zoomResultContainer.setVisibility(View.GONE);
        }
        if (owner.task.callback != null) {
            owner.task.callback.run();
        }
    }
}
