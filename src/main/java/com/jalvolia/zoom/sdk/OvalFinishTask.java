package com.jalvolia.zoom.sdk;

/**
 * Calls finishAnimation on the given view and holds a strong reference to it until discarded.
 */
final class OvalFinishTask implements Runnable {
    private final ZoomOvalView ovalView;

    OvalFinishTask(ZoomOvalView ovalView) {
        this.ovalView = ovalView;
    }

    @Override
    public void run() {
        ovalView.finishAnimation();
    }
}
