package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ZoomSessionActivityImpl$2 extends FragmentTask {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$2(ZoomSessionActivityImpl zoomSessionActivityImpl, Fragment fragment) {
        super(fragment);
        this.activity = zoomSessionActivityImpl;
    }

    @Override
    public final void execute() {
        // Added to the "zoom" back stack, so Back pops the results fragment. Plain commit, unlike
        // the removals, throws if state is already saved.
        this.activity.getFragmentManager().beginTransaction().replace(this.activity.containerId, this.activity.fragment, "Results").addToBackStack("zoom").commit();
    }
}
