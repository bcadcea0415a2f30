package com.jalvolia.zoom.sdk;

/**
 * Runs a runnable on the executor the task is started on, in order with the SDK's other tasks there.
 */
final class AsyncContextTask$RunnableTask extends AsyncContextTask {
    private final Runnable runnable;

    AsyncContextTask$RunnableTask(Runnable runnable) {
        super(null);
        this.runnable = runnable;
    }

    @Override
    void runInBackground() {
        runnable.run();
    }
}
