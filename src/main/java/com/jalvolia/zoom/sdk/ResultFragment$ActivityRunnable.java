package com.jalvolia.zoom.sdk;

import android.app.Fragment;

/**
 * Runs the given work on the UI thread only while the result fragment is still added.
 */
final class ResultFragment$ActivityRunnable extends FragmentTask {
    private final ResultFragment resultFragment;
    private final Runnable work;

    /**
     * The fragment goes to FragmentTask, and resultFragment is only stored.
     */
    ResultFragment$ActivityRunnable(ResultFragment resultFragment, Fragment fragment, Runnable work) {
        super(fragment);
        this.resultFragment = resultFragment;
        this.work = work;
    }

    @Override
    void execute() {
        work.run();
    }
}
