package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.app.FragmentTransaction;

/**
 * Removes the results fragment and then hands back to the activity's accessor, unless the activity
 * is finishing.
 */
final class ZoomSessionActivityImpl$ResultFragmentRunnable extends FragmentTask {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$ResultFragmentRunnable(ZoomSessionActivityImpl zoomSessionActivityImpl, Fragment fragment) {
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
        if(this.activity.resultFragment != null && !this.activity.isFinishing()) {
            // commitAllowingStateLoss lets the removal run after state is saved, at the cost of
            // losing it if the activity is recreated.
            transaction.remove(this.activity.resultFragment).commitAllowingStateLoss();
        }

        ZoomSessionActivityImpl.access$5800(this.activity);
    }
}
