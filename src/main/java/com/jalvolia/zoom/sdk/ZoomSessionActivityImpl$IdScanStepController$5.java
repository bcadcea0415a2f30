package com.jalvolia.zoom.sdk;

final class ZoomSessionActivityImpl$IdScanStepController$5 implements Runnable {
     final ZoomSessionActivityImpl.IdScanStepController controller;

     ZoomSessionActivityImpl$IdScanStepController$5(ZoomSessionActivityImpl.IdScanStepController controller) {
          this.controller = controller;
     }

     @Override
     public final void run() {
          // With no active fragment, nothing is hidden and the follow-up step never runs.
          if(this.controller.activity.activeFragment != null) {
               // The follow-up runs as the callback of hideSessionViews, so it starts only once
               // the views are hidden.
               this.controller.activity.activeFragment.hideSessionViews(false, new ZoomSessionActivityImpl$IdScanStepController$5$3(this));
          }
     }
}
