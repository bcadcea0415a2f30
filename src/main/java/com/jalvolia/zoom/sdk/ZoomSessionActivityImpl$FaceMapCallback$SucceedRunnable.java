package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$FaceMapCallback$SucceedRunnable implements Runnable {
    final ZoomSessionActivityImpl.FaceMapCallback stepController;
    final ZoomIDScanNextStep step;

    ZoomSessionActivityImpl$FaceMapCallback$SucceedRunnable(ZoomSessionActivityImpl.FaceMapCallback stepController, ZoomIDScanNextStep step) {
        this.stepController = stepController;
        // The step is fixed here, and the callback starts this same step.
        this.step = step;
    }

    @Override
    public final void run() {
        // With no fragment, the next step is never started.
        if(this.stepController.activity.resultFragment != null) {
            this.stepController.activity.resultFragment.showResult(true, new Runnable() {
                @Override
                public final void run() {
                    // The next step starts only after the fragment has fully animated out.
                    ZoomSessionActivityImpl.access$6400(stepController.activity, step);
                }
            });
        }
    }
}
