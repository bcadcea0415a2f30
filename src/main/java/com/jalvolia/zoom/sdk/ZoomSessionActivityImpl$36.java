package com.jalvolia.zoom.sdk;

import android.os.Handler;

final class ZoomSessionActivityImpl$36 implements Runnable {
    final ZoomSessionActivityImpl activity;
    private Handler handler;

    ZoomSessionActivityImpl$36(ZoomSessionActivityImpl activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Nothing is shown once the session has ended.
        if(this.activity.isSessionDone()) {
            return;
        }

        // Fast mode fades the preview in from 800 to 1200 ms; otherwise it appears at full alpha
        // after 800 ms with no fade.
        if(this.activity.useFastAnimation) {
            this.activity.previewView.setVisibility(0);
            this.activity.previewView.animate().alpha(1f).setDuration(400).setStartDelay(800).start();
        }
        else {
            this.handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    ZoomSessionActivityImpl$36.this.activity.previewView.setVisibility(0);
                    ZoomSessionActivityImpl$36.this.activity.previewView.setAlpha(1f);
                }
            }, 800);
        }

        // These fades have no start delay, so they run while the preview waits.
        this.activity.rootLayout.animate().alpha(1f).setDuration(800).start();
        this.activity.headerView.animate().alpha(1f).setDuration(800).start();
        this.activity.titleView.animate().alpha(1f).setDuration(800).start();
        this.activity.borderViewB.animate().alpha(1f).setDuration(800).start();
        this.activity.borderViewC.animate().alpha(1f).setDuration(800).start();
        this.activity.borderViewA.animate().alpha(1f).setDuration(800).start();
        // The footer is optional.
        if(this.activity.footerView != null) {
            this.activity.footerView.animate().alpha(1f).setDuration(800).start();
        }
    }
}
