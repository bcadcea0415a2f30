/*
 * Runs the progress task's callback; used after a failed non-identity check once the result
 * container has faded out.
 */
package com.jalvolia.zoom.sdk;

final class ResultEndTask extends FragmentTask {
    private ResultProgressListener owner;

    ResultEndTask(ResultProgressListener progressListener, android.app.Fragment baseFragment) {
        super(baseFragment);
        owner = progressListener;
    }

    @Override
    public final void execute() {
        owner.task.callback.run();
    }
}
