package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class ZoomSessionActivityImpl$IdScanCallback$RetryRunnable implements Runnable {
    final ZoomSessionActivityImpl.IdScanCallback retryController;
    private String text;
    final ZoomIDScanRetryMode mode;

    ZoomSessionActivityImpl$IdScanCallback$RetryRunnable(ZoomSessionActivityImpl.IdScanCallback retryController, String text, ZoomIDScanRetryMode mode) {
        this.retryController = retryController;
        // Shown unchanged as the retry message.
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // With no fragment, nothing happens: no text, no retry and no status.
        if(this.retryController.activity.resultFragment != null) {
            // Shows the retry text first; the capture state is reset only in its completion
            // callback.
            this.retryController.activity.resultFragment.showResultMessage(false, this.text, new Runnable() {
                @Override
                public final void run() {
                    // After five retries the current status is reported instead of capturing again.
                    if(retryController.activity.attemptCount >= 5) {
                        // Both statuses are read when the message callback runs, not when the
                        // retry was requested.
                        retryController.activity.finishSession(retryController.activity.sessionResult.getStatus(), retryController.activity.idScanResult.getZoomIDScanStatus());
                        return;
                    }
                    // prepareCapture runs before awaitingRetry and the mode are set.
                    retryController.activity.prepareCapture();
                    // retryMode may be any mode, but only BACK changes the side retried for an ID
                    // card.
                    retryController.activity.retryRequested = true;
                    retryController.activity.retryMode = mode;
                    // A passport always retries its front, whatever the mode. An ID card retries
                    // the back only in BACK mode, otherwise the front.
                    if(retryController.activity.idScanResult.getZoomIDType() == ZoomIDType.PASSPORT) {
                        // The type comes from the scan result, replacing whatever was selected
                        // before.
                        retryController.activity.selectedIdType = ZoomIDType.PASSPORT;
                        retryController.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
                        retryController.activity.cameraFacing = ZoomSessionActivityImpl.CameraFacing.FRONT;
                    }
                    else {
                        retryController.activity.selectedIdType = ZoomIDType.ID_CARD;
                        if(mode == ZoomIDScanRetryMode.BACK) {
                            retryController.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
                            retryController.activity.cameraFacing = ZoomSessionActivityImpl.CameraFacing.BACK;
                        }
                        else {
                            retryController.activity.captureInstructionsText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
                            retryController.activity.cameraFacing = ZoomSessionActivityImpl.CameraFacing.FRONT;
                        }
                    }

                    // The overlay must get the new type before it fades back in.
                    retryController.activity.idCaptureFrameView.setIDType(retryController.activity.selectedIdType);
                    // The shutter fades out after a 500 ms delay over 300 ms, so it is gone at 800
                    // ms, when the buttons are enabled.
                    retryController.activity.shutterEffectContainer.setAlpha(1f);
                    retryController.activity.shutterEffectContainer.animate().alpha(0f).setDuration(300).setStartDelay(500).setInterpolator(new DecelerateInterpolator());
                    // ViewPropertyAnimator keeps settings between animate() calls on a view, so
                    // the start delay is reset to 0 explicitly. Both fades start on the next frame
                    // without start().
                    retryController.activity.idScanLayout.animate().alpha(1f).setDuration(500).setStartDelay(0).setInterpolator(new DecelerateInterpolator());
                    retryController.activity.idScanCameraTransitionView.setVisibility(View.INVISIBLE);
                    retryController.activity.idScanCameraLayout.setVisibility(View.VISIBLE);
                    retryController.activity.idScanInterfaceLayout.setVisibility(View.VISIBLE);
                    retryController.activity.setOverlayVisible(false);
                    // The scanner restarts right away, but the buttons are enabled only after 800
                    // ms so early taps are ignored.
                    retryController.activity.cameraPreview.startPreview();
                    // Both tasks go on one handler on this thread. The buttons come back at 800
                    // ms, 200 ms before the fragment is removed at 1000 ms.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            retryController.activity.flashButton.setEnabled(true);
                            ZoomSessionActivityImpl.access$5400(retryController.activity);
                            retryController.activity.idScanCancelButton.setEnabled(true);
                            retryController.activity.takePictureButton.setEnabled(true);
                        }
                    }, 800);
                    // After 1000 ms the fragment is removed, unless the activity is finishing.
                    // Allowing state loss avoids an exception if state was saved.
                    handler.postDelayed(new FragmentTask(retryController.activity.resultFragment) {
                        @Override
                        public final void execute() {
                            if(retryController.activity.isFinishing()) {
                                return;
                            }

                            retryController.activity.getFragmentManager().beginTransaction().remove(retryController.activity.resultFragment).commitAllowingStateLoss();
                            ZoomSessionActivityImpl.access$5800(retryController.activity);
                        }
                    }, 1000);
                }
            });
        }
    }
}
