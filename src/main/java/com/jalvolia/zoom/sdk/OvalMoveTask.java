package com.jalvolia.zoom.sdk;

final class OvalMoveTask implements Runnable {
    private final ZoomOvalView ovalView;
    private final int dy;
    private final int dx;

    /**
     * Note the argument order: dy comes before dx, matching moveBy.
     */
    OvalMoveTask(ZoomOvalView ovalView, int dy, int dx) {
        this.ovalView = ovalView;
        this.dy = dy;
        this.dx = dx;
    }

    @Override
    public void run() {
        ovalView.moveBy(dy, dx);
    }
}
