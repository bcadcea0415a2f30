package com.jalvolia.zoom.sdk;

import android.app.Fragment;

final class ZoomSessionActivityImpl$IdScanStepController$5$3$4 extends FragmentTask {
    private ZoomSessionActivityImpl$IdScanStepController$5$3 parent;

    ZoomSessionActivityImpl$IdScanStepController$5$3$4(ZoomSessionActivityImpl$IdScanStepController$5$3 parent, Fragment fragment) {
        super(fragment);
        this.parent = parent;
    }

    @Override
    final void execute() {
        // A finishing activity gets no fragment transaction and no follow-up call.
        if(this.parent.stepRunner.stepController.activity.isFinishing()) {
            return;
        }

        // The fragment is read again here, not taken from the one passed in, and state loss is
        // allowed so a saved state does not throw.
        this.parent.stepRunner.stepController.activity.getFragmentManager().beginTransaction().remove(this.parent.stepRunner.stepController.activity.fragment).commitAllowingStateLoss();
        ZoomSessionActivityImpl.access$5800(this.parent.stepRunner.stepController.activity);
    }
}
