package com.jalvolia.zoom.sdk;

/**
 * Runs a runnable once on an executor.
 */
final class SdkInfoTask extends AsyncContextTask {
    private final Runnable runnable;

    /**
     * Passes no context to the base class. The runnable must get anything it needs by itself.
     */
    SdkInfoTask(Runnable runnable) {
        super(null);
        this.runnable = runnable;
    }

    @Override
    void runInBackground() {
        runnable.run();
    }
}
