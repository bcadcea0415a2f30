package com.jalvolia.zoom.sdk;

/**
 * Calls startAnimation on the given view on whatever thread runs it.
 */
final class OvalStartTask implements Runnable {
    private final ZoomOvalView ovalView;

    OvalStartTask(ZoomOvalView ovalView) {
        this.ovalView = ovalView;
    }

    @Override
    public void run() {
        ovalView.startAnimation();
    }
}
