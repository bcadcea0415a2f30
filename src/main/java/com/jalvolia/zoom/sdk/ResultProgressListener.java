/*
 * Chooses the next step when the final progress animation ends. A success shows the success
 * animation with this listener as its end callback. A failed identity check shows the failure
 * animation ending in ResultProgressEndTask. Any other failure fades the container out and ends in
 * ResultEndTask.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;

final class ResultProgressListener extends AnimatorListenerAdapter implements Runnable {
    final ResultProgressTask task;

    ResultProgressListener(ResultProgressTask task2) {
        task = task2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (task.success) {
            task.owner.showResultAnimation(true, this);
        } else {
            if (task.owner.getArguments().getBoolean("isIdentityCheck")) {
                task.owner.showResultAnimation(false, new ResultProgressEndTask(this, task.owner));
            } else {
                ResultFragment fragment = task.owner;
                ResultEndTask endTask = new ResultEndTask(this, task.owner);
                Activity activity = fragment.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new ResultFadeOutTask(fragment, fragment, endTask));
                }
            }
        }
    }

    /**
     * Used as the end callback on success; passes straight through to the original callback.
     */
    @Override
    public final void run() {
        task.callback.run();
    }
}
