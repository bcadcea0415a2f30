package com.jalvolia.zoom.sdk;

/**
 * Holds nothing but the activity, so each run simply calls the accessor again.
 */
final class ZoomSessionActivityImpl$IdScanTimeoutRunnable implements Runnable {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$IdScanTimeoutRunnable(ZoomSessionActivityImpl activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only forwards to the activity's synthetic accessor.
        ZoomSessionActivityImpl.access$7400(this.activity);
    }
}
