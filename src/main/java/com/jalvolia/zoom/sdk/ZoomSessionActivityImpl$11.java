package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.app.FragmentTransaction;

final class ZoomSessionActivityImpl$11 extends FragmentTask {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$11(ZoomSessionActivityImpl zoomSessionActivityImpl, Fragment fragment) {
        super(fragment);
        this.activity = zoomSessionActivityImpl;
    }

    @Override
    public final void execute() {
        // A finishing activity gets no fragment transaction and no follow-up call.
        if(this.activity.isFinishing()) {
            return;
        }

        // The finishing check is repeated below, and the removal only happens while a fragment is
        // set, so a null fragment skips straight to the follow-up call.
        FragmentTransaction transaction = this.activity.getFragmentManager().beginTransaction();
        if(this.activity.fragment != null && !this.activity.isFinishing()) {
            transaction.remove(this.activity.fragment).commitAllowingStateLoss();
        }

        ZoomSessionActivityImpl.access$5800(this.activity);
    }
}
