package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable implements Runnable {
     final ZoomSessionActivityImpl.FaceMapCallback controller;

     ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable(ZoomSessionActivityImpl.FaceMapCallback controller) {
          this.controller = controller;
     }

     @Override
     public final void run() {
          // With no active fragment, nothing is hidden and the follow-up step never runs.
          if(this.controller.activity.sessionFragment != null) {
               // hideSessionViews waits for the oval's exit animation, so the follow-up below runs
               // once the views are hidden.
               this.controller.activity.sessionFragment.hideSessionViews(false);
               // Called directly, not posted, so it runs as soon as hideSessionViews returns.
               new ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable(this).run();
          }
     }
}
