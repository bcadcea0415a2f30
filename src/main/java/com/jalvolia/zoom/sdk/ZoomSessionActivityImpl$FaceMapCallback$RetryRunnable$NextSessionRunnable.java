package com.jalvolia.zoom.sdk;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Handler;

final class ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable implements Runnable {
     final ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable parentTask;

     ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable(ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable parentTask) {
          this.parentTask = parentTask;
     }

     @Override
     public final void run() {
          // Runs after the session views are hidden; a finishing activity must not get a new
          // fragment committed onto it.
          if(this.parentTask.controller.activity.isFinishing()) {
               return;
          }

          // Lockout is reported and stops the flow below; no fragment is shown.
          if(ZoomWakeLock.isLockedOut(this.parentTask.controller.activity)) {
               // The return also skips the delayed fragment removal at the end.
               ZoomSessionActivityImpl.access$4100(this.parentTask.controller.activity, ZoomSessionStatus.LOCKED_OUT);
               return;
          }

          // A new face session starts only when the SDK is neither disabled nor timed out;
          // otherwise the retry screen is shown instead.
          if(!ZoomSDK.state.disabled && !ZoomSDK.state.timedOut) {
               ZoomSessionActivityImpl.access$4300(this.parentTask.controller.activity);
               CameraConfig.prepareCamera();
               ZoomSessionActivityImpl activity = this.parentTask.controller.activity;
               ZoomSessionFragment sessionFragment = new ZoomSessionFragment();
               Bundle arguments = new Bundle();
               // getString gives null whether the key holds null or is absent, so the fragment
               // sees no reason either way.
               arguments.putString("reason", null);
               sessionFragment.setArguments(arguments);
               // Stored on the activity before startFaceScanSession is called.
               activity.sessionFragment = sessionFragment;
               this.parentTask.controller.activity.startFaceScanSession();
          }
          else {
               // Every fall-back to the retry screen counts as an attempt toward the lockout
               // checked above.
               ZoomWakeLock.recordAttempt(this.parentTask.controller.activity);
               ZoomSessionActivityImpl activity = this.parentTask.controller.activity;
               RetryFragment retryFragment = new RetryFragment();
               Bundle arguments = new Bundle();
               // Both flags are false on this path.
               arguments.putBoolean("RetryWarningFlag", false);
               arguments.putBoolean("zoomTimeout", false);
               retryFragment.setArguments(arguments);
               activity.retryFragment = retryFragment;
               FragmentTransaction transaction = this.parentTask.controller.activity.getFragmentManager().beginTransaction();
               // The tag "RetryZoom" lets the retry fragment be found again through the fragment
               // manager.
               transaction.add(this.parentTask.controller.activity.signupContainerId, this.parentTask.controller.activity.retryFragment, "RetryZoom");
               transaction.commit();
          }

          // Captures the active fragment as it is now, and acts on it one second later, after the
          // new fragment has been added.
          new Handler().postDelayed(new ZoomSessionActivityImpl$FaceMapCallback$RetryRunnable$NextSessionRunnable$RemoveFragmentTask(this, this.parentTask.controller.activity.resultFragment), 1000L);
     }
}
