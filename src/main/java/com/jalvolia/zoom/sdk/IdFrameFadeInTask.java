/*
 * Fades the frame's stroke from its current alpha up to the alpha of the themed stroke color over
 * 100 ms, setting the alpha and requesting a redraw on each animation step. run reads
 * frame.strokePaint directly, so it needs the paint that IdFrameView creates in its posted setup.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ValueAnimator;

final class IdFrameFadeInTask implements ValueAnimator.AnimatorUpdateListener, Runnable {
    private IdFrameView frame;
    private int         durationMs;

    IdFrameFadeInTask(IdFrameView frame) {
        this.frame = frame;
        this.durationMs = 100;
    }

    @Override
    public void run() {
        final ValueAnimator anim = ValueAnimator.ofInt(frame.strokePaint.getAlpha(), ThemeUtils.getColorAlpha(frame.context, ThemeUtils.getFrameStrokeColor(frame.context)));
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
        // ofInt produces Integer values, so the cast unboxes the current alpha.
        final int animatedValue = (int) animation.getAnimatedValue();
        frame.strokePaint.setAlpha(animatedValue);
        frame.postInvalidateOnAnimation();
    }

}
