package com.jalvolia.zoom.sdk;

/**
 * Starts the oval's pulse; posted to the oval so it runs once the oval is laid out.
 */
final class ZoomOvalView$PulseRunnable implements Runnable {
    private final ZoomOvalView ovalView;

    ZoomOvalView$PulseRunnable(ZoomOvalView ovalView) {
        this.ovalView = ovalView;
    }

    @Override
    public void run() {
        // Each run restarts the ring from zero and cancels any ring animation still running.
        ovalView.startPulse();
    }
}
