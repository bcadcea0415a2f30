/*
 * When the container's fade-out ends, posts a ResultFadeOutCallback to this thread's handler, so
 * the hiding and the callback run after the animator callback returns.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Handler;

final class ResultFadeOutListener extends AnimatorListenerAdapter {
    final ResultFadeOutTask task;

    ResultFadeOutListener(ResultFadeOutTask task2) {
        task = task2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        new Handler().post(new ResultFadeOutCallback(this, task.owner));
    }
}
