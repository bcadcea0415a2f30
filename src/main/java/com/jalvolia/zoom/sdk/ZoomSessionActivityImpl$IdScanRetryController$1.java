package com.jalvolia.zoom.sdk;

import android.os.Handler;
import android.view.animation.DecelerateInterpolator;

final class ZoomSessionActivityImpl$IdScanRetryController$1 implements Runnable {
    final ZoomSessionActivityImpl.IdScanRetryController retryController;
    private String text;
    final ZoomIDScanRetryMode mode;

    ZoomSessionActivityImpl$IdScanRetryController$1(ZoomSessionActivityImpl.IdScanRetryController retryController, String text, ZoomIDScanRetryMode mode) {
        this.retryController = retryController;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // With no fragment, nothing happens: no text, no retry and no status.
        if(this.retryController.activity.fragment != null) {
            // Shows the retry text first; the capture state is reset only in its completion
            // callback.
            this.retryController.activity.fragment.showText(false, this.text, new Runnable() {
                @Override
                public final void run() {
                    // After five retries the current status is reported instead of capturing again.
                    if(retryController.activity.retryCount >= 5) {
                        retryController.activity.handleStatus(retryController.activity.zoomSession.getStatus(), retryController.activity.idScanSession.getZoomIDScanStatus());
                        return;
                    }
                    // prepareCapture runs before awaitingRetry and the mode are set.
                    retryController.activity.prepareCapture();
                    retryController.activity.awaitingRetry = true;
                    retryController.activity.retryMode = mode;
                    // A passport always retries its front, whatever the mode. An ID card retries
                    // the back only in BACK mode, otherwise the front.
                    if(retryController.activity.idScanSession.getZoomIDType() == ZoomIDType.PASSPORT) {
                        retryController.activity.idType = ZoomIDType.PASSPORT;
                        retryController.activity.instructionText.setText(R.string.zoom_idscan_capture_passport_instruction_message);
                        retryController.activity.idSide = ZoomSessionActivityImpl.IdScanSide.FRONT;
                    }
                    else {
                        retryController.activity.idType = ZoomIDType.ID_CARD;
                        if(mode == ZoomIDScanRetryMode.BACK) {
                            retryController.activity.instructionText.setText(R.string.zoom_idscan_capture_id_card_back_instruction_message);
                            retryController.activity.idSide = ZoomSessionActivityImpl.IdScanSide.BACK;
                        }
                        else {
                            retryController.activity.instructionText.setText(R.string.zoom_idscan_capture_id_card_front_instruction_message);
                            retryController.activity.idSide = ZoomSessionActivityImpl.IdScanSide.FRONT;
                        }
                    }

                    // The overlay must get the new type before it fades back in.
                    retryController.activity.idOverlay.setIDType(retryController.activity.idType);
                    retryController.activity.flashLayer.setAlpha(1f);
                    retryController.activity.flashLayer.animate().alpha(0f).setDuration(300).setStartDelay(500).setInterpolator(new DecelerateInterpolator());
                    retryController.activity.frameOverlay.animate().alpha(1f).setDuration(500).setStartDelay(0).setInterpolator(new DecelerateInterpolator());
                    retryController.activity.cardPreview.setVisibility(4);
                    retryController.activity.instructionPanel.setVisibility(0);
                    retryController.activity.promptView.setVisibility(0);
                    retryController.activity.setOverlayVisible(false);
                    // The scanner restarts right away, but the buttons are enabled only after 800
                    // ms so early taps are ignored.
                    retryController.activity.scanController.restart();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            retryController.activity.helpButton.setEnabled(true);
                            ZoomSessionActivityImpl.access$5400(retryController.activity);
                            retryController.activity.cancelButton.setEnabled(true);
                            retryController.activity.nextButton.setEnabled(true);
                        }
                    }, 800);
                    // After 1000 ms the fragment is removed, unless the activity is finishing.
                    // Allowing state loss avoids an exception if state was saved.
                    handler.postDelayed(new FragmentTask(retryController.activity.fragment) {
                        @Override
                        public final void execute() {
                            if(retryController.activity.isFinishing()) {
                                return;
                            }

                            retryController.activity.getFragmentManager().beginTransaction().remove(retryController.activity.fragment).commitAllowingStateLoss();
                            ZoomSessionActivityImpl.access$5800(retryController.activity);
                        }
                    }, 1000);
                }
            });
        }
    }
}
