/*
 * Once the progress area has faded out, fades the result text in over 500 ms and, two seconds
 * later, runs the result animation's end callback.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class ResultAlphaListener extends AnimatorListenerAdapter {
    final ResultAnimationTask task;

    ResultAlphaListener(ResultAnimationTask task2) {
        task = task2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        task.owner.resultTextView.animate().alpha(1f).setDuration(500L).setStartDelay(0L).start();
        new Handler().postDelayed(new ResultDelayedTask(this, task.owner), 2000);
    }
}
