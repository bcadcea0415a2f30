package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable$RemoveFragmentTask extends FragmentTask {
    private ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable parent;

    /**
     * parent is kept only to reach the activity when the task executes.
     */
    ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable$RemoveFragmentTask(ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable parent, Fragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    final void execute() {
        // A finishing activity gets no fragment transaction and no follow-up call.
        if(this.parent.parentTask.controller.activity.isFinishing()) {
            return;
        }

        // The fragment is read again here, not taken from the one passed in, and state loss is
        // allowed so a saved state does not throw.
        this.parent.parentTask.controller.activity.getFragmentManager().beginTransaction().remove(this.parent.parentTask.controller.activity.resultFragment).commitAllowingStateLoss();
        // Runs only after the removal has been queued, and never for a finishing activity.
        ZoomSessionActivityImpl.access$5800(this.parent.parentTask.controller.activity);
    }
}
