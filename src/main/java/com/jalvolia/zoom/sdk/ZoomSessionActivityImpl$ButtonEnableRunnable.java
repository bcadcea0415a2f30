package com.jalvolia.zoom.sdk;

import android.view.View;

final class ZoomSessionActivityImpl$ButtonEnableRunnable implements Runnable {
    private View view;

    /**
     * The view stays referenced until this runnable has run or been dropped.
     */
    ZoomSessionActivityImpl$ButtonEnableRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        // Re-enables the view, for use as a delayed runnable.
        this.view.setEnabled(true);
    }
}
