package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

/**
 * Fades the frame's stroke from its current alpha to 0 over 100 ms, setting the alpha and
 * requesting a redraw on each step. run reads frame.strokePaint without a check, so it needs the
 * paint that IdFrameView creates in its posted setup.
 */
final class IdScanOverlayTask implements ValueAnimator.AnimatorUpdateListener, Runnable {
    private IdFrameView frame;
    private int         durationMs;

    IdScanOverlayTask(IdFrameView frame) {
        this.frame = frame;
        this.durationMs = 100;
    }

    @Override
    public void run() {
        final ValueAnimator anim = ValueAnimator.ofInt(frame.strokePaint.getAlpha(), 0);
        anim.setDuration(durationMs);
        anim.addUpdateListener(this);
        anim.start();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // nothing to animate without a stroke paint
        if (frame.strokePaint == null) {
            return;
        }
        // ofInt yields Integer values; the cast unboxes the current alpha.
        final int animatedValue = (int) animation.getAnimatedValue();
        frame.strokePaint.setAlpha(animatedValue);
        frame.postInvalidateOnAnimation();
    }

}
