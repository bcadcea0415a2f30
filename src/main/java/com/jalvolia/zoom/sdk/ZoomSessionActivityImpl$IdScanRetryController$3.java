package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$IdScanRetryController$3 implements Runnable {
    final ZoomSessionActivityImpl.IdScanRetryController retryController;

    ZoomSessionActivityImpl$IdScanRetryController$3(ZoomSessionActivityImpl.IdScanRetryController retryController) {
        this.retryController = retryController;
    }

    @Override
    public final void run() {
        // The hint and preview are hidden before the fragment animates out.
        this.retryController.activity.captureHint.setVisibility(4);
        this.retryController.activity.previewView.setVisibility(4);
        // With no fragment, handleStatus is never called.
        if(this.retryController.activity.fragment != null) {
            this.retryController.activity.fragment.animateOut(true, new Runnable() {
                @Override
                public final void run() {
                    // Status is read only after the exit animation ends, so it reflects any change
                    // made while the animation ran.
                    retryController.activity.handleStatus(retryController.activity.zoomSession.getStatus(), retryController.activity.idScanSession.getZoomIDScanStatus());
                }
            });
        }
    }
}
