package com.jalvolia.zoom.sdk;

import android.view.View;

final class ZoomSessionActivityImpl$IdScanCallback$SucceedRunnable implements Runnable {
    final ZoomSessionActivityImpl.IdScanCallback retryController;

    ZoomSessionActivityImpl$IdScanCallback$SucceedRunnable(ZoomSessionActivityImpl.IdScanCallback retryController) {
        this.retryController = retryController;
    }

    @Override
    public final void run() {
        // The hint and preview are hidden before the fragment animates out.
        this.retryController.activity.idScanCameraContainer.setVisibility(View.INVISIBLE);
        // Both containers are hidden even when resultFragment is null below.
        this.retryController.activity.cameraContainer.setVisibility(View.INVISIBLE);
        // With no fragment, handleStatus is never called.
        if(this.retryController.activity.resultFragment != null) {
            // This follows the same success path as the face-map flow: showResult(true, ...) with
            // the follow-up in its callback.
            this.retryController.activity.resultFragment.showResult(true, new Runnable() {
                @Override
                public final void run() {
                    // Status is read only after the exit animation ends, so it reflects any change
                    // made while the animation ran.
                    retryController.activity.finishSession(retryController.activity.sessionResult.getStatus(), retryController.activity.idScanResult.getZoomIDScanStatus());
                }
            });
        }
    }
}
