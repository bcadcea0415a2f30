package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Puts resultFragment into the signup container under the tag "Results", so it can be found again
 * by tag.
 */
final class ZoomSessionActivityImpl$ResultScreenRunnable extends FragmentTask {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$ResultScreenRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, Fragment fragment) {
        super(fragment);
        this.activity = zoomSessionActivityImpl;
    }

    @Override
    public final void execute() {
        // Added to the "zoom" back stack, so Back pops the results fragment. Plain commit, unlike
        // the removals, throws if state is already saved.
        this.activity.getFragmentManager().beginTransaction().replace(this.activity.signupContainerId, this.activity.resultFragment, "Results").addToBackStack("zoom").commit();
    }
}
