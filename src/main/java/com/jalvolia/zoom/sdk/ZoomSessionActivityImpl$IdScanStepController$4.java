package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$IdScanStepController$4 implements Runnable {
    final ZoomSessionActivityImpl.IdScanStepController stepController;
    final ZoomIDScanNextStep step;

    ZoomSessionActivityImpl$IdScanStepController$4(ZoomSessionActivityImpl.IdScanStepController stepController, ZoomIDScanNextStep step) {
        this.stepController = stepController;
        this.step = step;
    }

    @Override
    public final void run() {
        // With no fragment, the next step is never started.
        if(this.stepController.activity.fragment != null) {
            this.stepController.activity.fragment.animateOut(true, new Runnable() {
                @Override
                public final void run() {
                    // The next step starts only after the fragment has fully animated out.
                    ZoomSessionActivityImpl.access$6400(stepController.activity, step);
                }
            });
        }
    }
}
