package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$19 implements Runnable {
    private ZoomSessionActivityImpl activity;

    ZoomSessionActivityImpl$19(ZoomSessionActivityImpl activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Only forwards to the activity's synthetic accessor.
        ZoomSessionActivityImpl.access$7400(this.activity);
    }
}
