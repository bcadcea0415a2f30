/*
 * Drives the retry screen through a small stage counter. onCreate arms a 60 second timeout and
 * adds either the retry views or the center content, setting stage to 1 when center content is
 * shown. startRetry re-arms the timeout if it was cleared, then, depending on stage, shows
 * ready-oval content or starts the retry frame animation. Each resumeRetry advances stage, and
 * once past 0 it cancels the timeout and calls onRetryReady a second later. Delayed work is
 * wrapped in FragmentTask so it is skipped once the fragment is no longer added.
 */
package com.jalvolia.zoom.sdk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class RetryFragment extends ZoomFragment {

    /**
     * 0 while the retry views or intro content is showing, 1 once center content is the current
     * step. resumeRetry goes 0 to 1, or 0 to 2 when center content is disabled.
     */
    int stage = 0;  // how far the retry screen has progressed
    RetryViews retryViews;
    FeedbackCenterContentFragment centerContentFragment;
    /**
     * Carries the 60 second timeout and the startRetry preparation task. It is set to null when
     * cleared so that startRetry knows to re-arm it.
     */
    private Handler timeoutHandler;
    /**
     * Copied from the zoomTimeout argument and passed to showTimeout, either when the timeout
     * fires or from stopTimers.
     */
    private boolean timedOut;

    /**
     * Starts the timeout and shows either the retry views or the center content.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        timeoutHandler = new Handler();
        // If the fragment is gone when the 60000 ms elapse, the wrapper drops the task; otherwise
        // the activity is told to show the timeout screen.
        timeoutHandler.postDelayed(new FragmentTask(this) {
            @Override
            void execute() {
                ZoomActivity activity = (ZoomActivity)getActivity();
                if(activity != null) {
                    timedOut = getArguments().getBoolean("zoomTimeout");
                    activity.showTimeout(timedOut);
                }
            }
        }, 60000L);
        getArguments().getBoolean("RetryWarningFlag");
        timedOut = getArguments().getBoolean("zoomTimeout");
        // Built with empty texts so it can be added right away. The posted task in startRetry
        // swaps in a ready-oval instance built from the oval's bounds.
        centerContentFragment = FeedbackCenterContentFragment.create(
                "",
                "",
                FeedbackCenterContentFragment.ScreenType.GENERIC
        );
        retryViews = new RetryViews();
        // Center content is used when the block list is empty or the customization hides retry
        // views, and retry views are used otherwise. If center content is also disabled, nothing
        // is added and stage stays 0.
        if(CameraConfig.buildBlockLists().size() == 0 || !ZoomSDK.currentCustomization.guidanceCustomization.showRetryViews) {
            // Show center content feedback view
            if(ZoomSDK.currentCustomization.guidanceCustomization.showCenterContent) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                        .add(R.id.centerContentFrameLayout, centerContentFragment)
                        .commitAllowingStateLoss();
                // Tells startRetry's posted task that center content is already on screen, so that
                // task shows the ready-oval content.
                stage = 1;
            }
        } else {
            // Show retry views
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                    .add(R.id.centerContentFrameLayout, retryViews)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * invoked when the fragment is paused
     */
    @Override
    public final void onPause() {
        super.onPause();
        if(timeoutHandler != null) {
            // Passing null removes every callback and message on this handler, covering the
            // timeout and any unrun preparation task. Tasks posted on separate new Handler
            // instances are not affected.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if(retryViews != null && retryViews.animationController != null) {
            retryViews.animationController.stop();
        }
    }

    /**
     * this method starts anything that needs to happen at the start of a retry
     */
    @Override
    protected final void startRetry() {
        // hide header like other fragments
        header.setVisibility(View.GONE);
        // The button stays disabled until the posted preparation task below sets its text.
        actionButton.setEnabled(false);
        // move oval to top of screen like other fragments
        ovalView.postDelayed(new OvalMoveTask(ovalView, ThemeUtils.getStatusBarHeight(getActivity()), 0), 0);
        // Start an explicit timeout handler
        if(timeoutHandler == null) {
            timeoutHandler = new Handler();
            // Re-armed only after onPause or stopTimers has cleared the handler; otherwise the
            // timeout from onCreate keeps counting.
            timeoutHandler.postDelayed(new FragmentTask(this) {
                @Override
                void execute() {
                    ZoomActivity activity = (ZoomActivity)getActivity();
                    if(activity != null) {
                        timedOut = getArguments().getBoolean("zoomTimeout");
                        activity.showTimeout(timedOut);
                    }
                }
            }, 60000L);
        }
        // Prepare feedback animations
        timeoutHandler.post(new FragmentTask(this) {
            @Override
            void execute() {
                // Built when the posted task runs, not at once, so it uses the oval's bounds at
                // that moment.
                centerContentFragment = FeedbackCenterContentFragment.create(
                        getResources().getString(R.string.zoom_instructions_header_ready),
                        getResources().getString(R.string.zoom_instructions_message_ready),
                        FeedbackCenterContentFragment.ScreenType.READY_OVAL,
                        ovalView.getOvalBounds().top, ovalView.getOvalBounds().bottom
                );
                // Stage is 1 here only when onCreate chose center content. Any other stage starts
                // the retry frame animation instead.
                if(stage == 1) {  // Show centerContentFragment
                    getFragmentManager().beginTransaction()
                            .setCustomAnimations(R.animator.zoom_no_delay_fade_in, 0)
                            .replace(R.id.centerContentFrameLayout, centerContentFragment)
                            .commitAllowingStateLoss();
                    actionButton.setText(R.string.zoom_action_im_ready);
                    ovalView.ovalImage.setAlpha(255);
                    ovalView.show();
                    // continue the oval animation after a 500ms delay
                    new Handler().postDelayed(new FragmentTask(RetryFragment.this) {
                        @Override
                        void execute() {
                            ovalView.postDelayed(new OvalFinishTask(ovalView), 0);
                        }
                    }, 500);
                } else {  // Show retryViews
                    // The frame animation starts only when cached frames exist; with an empty
                    // array the retry views stay still.
                    if(retryViews != null && ThemeUtils.getCachedFrames().length != 0) {
                        new Handler().postDelayed(new FragmentTask(RetryFragment.this) {
                            @Override
                            void execute() {
                                retryViews.animationController.start();
                            }
                        }, 10);
                    }
                    actionButton.setText(R.string.zoom_action_ok);
                }
                // Runs in both branches, ending the disabled period begun at the top of
                // startRetry.
                actionButton.setEnabled(true);
            }
        });

    }

    @Override
    protected final void stopTimers() {
        // The activity gets the stored timedOut flag at once, then the pending timeout is removed
        // so it does not also fire later.
        ZoomActivity activity = (ZoomActivity)getActivity();
        if(activity != null) {
            activity.showTimeout(timedOut);
        }
        if(timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        if(retryViews != null && retryViews.animationController != null) {
            retryViews.animationController.stop();
        }
    }

    /**
     * Advances the retry screen to its next stage.
     */
    @Override
    protected final void resumeRetry() {
        // The retry frame animation is stopped on every advance, whatever stage follows.
        if(retryViews != null && retryViews.animationController != null) {
            retryViews.animationController.stop();
        }
        // From stage 0 with center content enabled, the content slides in and stage ends at 1.
        // With it disabled, stage is bumped here so the stage > 0 branch runs at once, and the
        // final increment leaves it at 2.
        if(stage == 0) {
            // show oval and replace content
            stage = 0;
            if(ZoomSDK.currentCustomization.guidanceCustomization.showCenterContent) {
                getFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.zoom_slide_in_left, R.anim.zoom_slide_out_left)
                        .replace(R.id.centerContentFrameLayout, centerContentFragment, "centerContentFrameLayout")
                        .commitAllowingStateLoss();
                // kick off the oval fade in
                ovalView.animateIn();
            } else {
                // skip stage 0
                stage++;
            }
        }
        if(stage > 0) {
            // Past stage 0 the retry screen is done: the timeout is cancelled, and after 1000 ms
            // the activity is told the retry is ready, if the fragment is still added.
            if(timeoutHandler != null) {
                timeoutHandler.removeCallbacksAndMessages(null);
                timeoutHandler = null;
            }
            runDelayed(new FragmentTask(this) {
                @Override
                void execute() {
                    ZoomActivity activity = (ZoomActivity)getActivity();
                    if(activity != null) {
                        activity.onRetryReady();
                    }
                }
            }, 1000);
        } else {
            // enable button clicks after a short delay
            new Handler().postDelayed(new FragmentTask(this) {
                @Override
                void execute() {
                    actionButton.setText(R.string.zoom_action_im_ready);
                    nextButton.setEnabled(true);
                    actionButton.setEnabled(true);
                    actionButton.setTextColor((ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextNormalColor);
                }
            }, 900);
        }
        // Runs on every path, so stage 0 with center content goes to 1 and a later call from 1
        // goes to 2.
        stage++;
    }

    @Override
    protected final void animateColors() {
        // Posted to the main looper so the animators are built on the UI thread. This fragment is
        // passed as both the owner and the fragment whose added state gates the run.
        new Handler(Looper.getMainLooper()).post(new ColorAnimationTask(this, this));

        // The oval start task is posted on the oval view separately from the color task.
        ovalView.postDelayed(new OvalStartTask(ovalView), 0);
    }
}
