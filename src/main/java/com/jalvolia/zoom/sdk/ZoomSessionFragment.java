/*
 * Runs the on-screen face capture session. When created it registers a result listener with the
 * activity's session controller, starts the session after a short delay, and brings in the oval,
 * progress bar, cancel button and logo through timed handler posts. Progress callbacks from the
 * controller drive the oval animations and the progress bar. Success, failure, timeout, cancel and
 * context switch all go through finishSession, which records one outcome per fragment and, when
 * reporting is enabled, uploads it on a background task guarded by a one-permit semaphore. onPause
 * cancels pending posts and detaches the listener.
 */
package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvolia.zoom.sdk.ResultReporter.SessionOutcome;
import com.google.gson.JsonObject;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public final class ZoomSessionFragment extends Fragment implements View.OnTouchListener, ViewTreeObserver.OnGlobalLayoutListener, Runnable {
    ImageView backButton;
    private TextView authReasonText;
    private Handler delayHandler;
    private Handler pulseHandler;
    private ImageView logoImage;
    /**
     * Created with one permit in onCreate. hideSessionViews takes it after starting the oval's
     * exit animation, and that animation's completion task gives it back, so waitForAnimation can
     * wait for the exit to end.
     */
    private Semaphore animationSemaphore;
    private SessionCallbacks sessionCallbacks;
    /**
     * Set once finishSession commits to an outcome. Every later finishSession call returns early,
     * so only the first outcome is recorded.
     */
    private boolean resultPending;
    /**
     * One permit, held from the moment an upload task is queued until its background work releases
     * it. waitForResult waits on it.
     */
    private Semaphore resultSemaphore;
    Handler uiHandler;
    /**
     * Becomes true on the first progress callback whose face result is not FACE_NOT_FOUND. Until
     * then finishSession ignores every outcome.
     */
    private boolean faceDetected;
    /**
     * Records that the wake lock was acquired, so onSuccess releases it at most once.
     */
    private boolean sessionStarted;
    private View instructionsBackground;
    /**
     * Replaced with 12 in onCreateView before it is applied as the logo container's bottom
     * padding.
     */
    private int bottomPadding = 30;
    private boolean finishing;
    ZoomOvalView ovalView;
    ZoomProgressBar progressBar;
    FrameLayout transitionView;
    LinearLayout logoContainer;
    TextView logoText;
    /**
     * Set by onPause. The delayed logo task and the view updates in onProgress stop once it is
     * true.
     */
    boolean paused = false;
    /**
     * Last processing outcome seen by onProgress. It is null until the first callback, so the
     * first outcome never triggers hold-steady on its own.
     */
    ProcessingOutcome lastState = null;
    /**
     * Whether hold-steady was started for the current processing outcome. It is cleared each time
     * the outcome changes.
     */
    boolean holdSteadyActive = false;

    // Flags that the one-time cancel button layout has been applied
    private static boolean markFinishing(final ZoomSessionFragment fragment) {
        fragment.finishing = true;
        return true;
    }

    private static boolean isFinishing(final ZoomSessionFragment fragment) {
        return fragment.finishing;
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        faceDetected = false;
        resultPending = false;
        sessionStarted = false;
        // Both semaphores start with one free permit; the wait methods and finishSession depend on
        // that starting count.
        resultSemaphore = new Semaphore(1);
        animationSemaphore = new Semaphore(1);
    }

    /**
     * 12 dp in pixels. The logo placement subtracts it twice (margin << 1), once for each side of
     * the oval area.
     */
    final int margin = (int) BitmapUtils.dpToPx(12);
    /**
     * Makes the logo text fade-in in onProgress happen once. The logo entrance task resets it.
     */
    boolean textFaded = false;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup group, final Bundle bundle) {
        final ZoomActivity activity = (ZoomActivity) getActivity();

        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        final View view = inflater.inflate(R.layout.zoom_fragment, group, false);

        ZoomActivity activity1 = (ZoomActivity) getActivity();

        ZoomSessionController phoenixHandler = null;

        if (activity1 != null)
        {
            phoenixHandler = activity1.phoenixHandler;
        }

        // Without a ZoomSessionController the bare layout is returned and nothing is wired up. No
        // listener is registered and no session is started.
        if (phoenixHandler == null)
        {
            return view;
        }

        sessionCallbacks = new SessionCallbacks();
        phoenixHandler.addResultListener(sessionCallbacks);

        logoContainer = (LinearLayout) view.findViewById(R.id.zoomLogoContainer);
        logoImage = (ImageView) view.findViewById(R.id.zoomLogo);

        logoImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.zoom_internal_logo));

        logoText = (TextView) view.findViewById(R.id.zoomLogoText);

        String packageName = activity.getPackageName();

        // Screen aspect ratio relative to 16:9. If getAspectRatio returns 2.0, this is 2.0 /
        // 1.777… = 1.125.
        float aspectScale = ScreenUtils.getAspectRatio() / (16f / 9f);
        // Screen width measured in units of 340 dp, times aspectScale. A 340 dp-wide 16:9 screen
        // gives 1. onGlobalLayout recomputes the same factor to size the cancel button.
        float widthScale = Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectScale;

        // Logo height is 40 dp scaled by the frame size ratio and widthScale. For example,
        // sizeRatio 1 and widthScale 1.125 give 45 dp worth of pixels.
        logoImage.setLayoutParams(
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (int) (BitmapUtils.dpToPx(40) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio * widthScale)));

        bottomPadding = 12;
        logoText.setVisibility(View.VISIBLE);
        // Text size uses the same scaling as the logo height, so 8 sp becomes 9 sp at a factor of
        // 1.125.
        logoText.setTextSize(8f * ZoomSDK.currentCustomization.frameCustomization.sizeRatio * widthScale);

        // The label depends on the host package. Other packages get the plain version, with "
        // 64-bit" added when the primary ABI is arm64-v8a.
        if (packageName.contains("com.jalvolia.zoomlogin")) {
            logoText.setText("ZoOm Login v8.10.0");
        } else  {
            logoText.setText("v8.10.0" + (((android.os.Build.CPU_ABI.equals("arm64-v8a")) ? " 64-bit" : "")));
        }

        logoContainer.setPadding(0, 0, 0, this.bottomPadding);

        ovalView = (ZoomOvalView) view.findViewById(R.id.zoomOval);
        instructionsBackground = (View) view.findViewById(R.id.instructionsBackground);
        backButton = (ImageView) view.findViewById(R.id.zoomBackButton);
        authReasonText = (TextView) view.findViewById(R.id.authReasonText);
        progressBar = (ZoomProgressBar) view.findViewById(R.id.zoomProgressBar);
        progressBar.initialize();

        View progress = progressBar;
        // A feedback topMargin of -1 centres the progress bar in its parent with a zero top
        // margin. Any other value is used as a dp offset from the top.
        if(progress.getLayoutParams() instanceof ViewGroup.MarginLayoutParams){
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) progress.getLayoutParams();
            final int topMargin = (int) (ZoomSDK.currentCustomization.feedbackCustomization.topMargin == -1 ? 0 : BitmapUtils.dpToPx(ZoomSDK.currentCustomization.feedbackCustomization.topMargin));
            if (ZoomSDK.currentCustomization.feedbackCustomization.topMargin == -1) {
                lp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            }
            lp.setMargins(0, topMargin, 0, 0);
            progress.requestLayout();
        }

        authReasonText.setTypeface(TypefaceHolder.boldTypeface);
        ThemeUtils.applyStyle(authReasonText);

        transitionView = (FrameLayout) view.findViewById(R.id.transitionView);
        ThemeUtils.applyStyle(transitionView);

        // uiHandler is tied to the main looper. delayHandler is tied to the calling thread's
        // looper, which is also the main one here. onPause clears both.
        uiHandler = new Handler(Looper.getMainLooper());
        delayHandler = new Handler();

        this.paused = false;

        final ZoomSessionActivity sessionActivity = (ZoomSessionActivity) this.getActivity();

        // Starts the session 20 ms after the view is built. Inside the task the activity and
        // controller are read again, because the fragment may have been detached by then. A false
        // return from startSession is passed to the activity's onSessionStartFailed.
        uiHandler.postDelayed(
            new FragmentTask(this)
            {
                @Override
                public void execute()
                {
                    ZoomActivity activity1 = (ZoomActivity) getActivity();

                    ZoomSessionController phoenixHandler = null;

                    if (activity1 != null)
                    {
                        phoenixHandler = activity1.phoenixHandler;
                    }

                    if (phoenixHandler == null)
                    {
                        return;
                    }

                    if (!phoenixHandler.startSession(activity, sessionActivity.sessionToken))
                    {
                        activity1 = (ZoomActivity) getActivity();

                        if (activity1 == null)
                        {
                            return;
                        }

                        activity1.onSessionStartFailed();
                    }
                }
            },
            20
        );

        backButton.setEnabled(true);

        // The cancel icon is loaded only when the button is not disabled.
        if (ZoomSDK.currentCustomization.cancelButtonCustomization.location != ZoomCancelButtonCustomization.ButtonLocation.DISABLED) {
            backButton.setImageDrawable(ContextCompat.getDrawable(activity, ThemeUtils.getCancelIconResId()));
        }

        // TOP_LEFT has no case and keeps the layout's default start alignment. TOP_RIGHT swaps
        // start alignment for end alignment. CUSTOM and DISABLED hide the built-in button.
        switch (ZoomSDK.currentCustomization.cancelButtonCustomization.location) {

            case TOP_RIGHT:
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();

                params.removeRule(RelativeLayout.ALIGN_PARENT_START);

                params.addRule(RelativeLayout.ALIGN_PARENT_END);

                backButton.setLayoutParams(params);
                break;
            case CUSTOM:
                backButton.setVisibility(View.GONE);
                break;
            case DISABLED:
                backButton.setVisibility(View.GONE);
                break;
        }

        // The listener fires on every layout pass, but the finishing flag limits the sizing work
        // in onGlobalLayout to the first pass.
        backButton.getViewTreeObserver().addOnGlobalLayoutListener(this);

        // The touch listener, not a click listener, handles both the pressed look and the cancel
        // action.
        backButton.setOnTouchListener(this);

        // The wait before the entrance sequence is 750 ms, or 1000 ms when the oval is shown
        // instantly.
        int delay = 750;

        if (ZoomSDK.currentCustomization.ovalCustomization.instantOval)
        {
            delay = 1000;
        }

        // An instant oval is shown at once with the transition overlay transparent. Otherwise the
        // oval stays transparent behind an opaque overlay until the delayed task cross-fades them.
        if (ZoomSDK.currentCustomization.ovalCustomization.instantOval)
        {
            ovalView.setVisibility(View.VISIBLE);
            ovalView.setAlpha(1);
            transitionView.setAlpha(0);
        }
        else
        {
            ovalView.setAlpha(0);
            ThemeUtils.applyStyle(transitionView);
            transitionView.setAlpha(1);
        }

        // The cancel button stays transparent until the entrance task fades it in for the top
        // locations.
        backButton.setAlpha(0);

        // This Handler is created inline and not kept in a field, so onPause's
        // removeCallbacksAndMessages calls do not remove this entrance post.
        new Handler().postDelayed(
            new FragmentTask(this) {
                @Override
                public void execute() {
                    ovalView.setVisibility(View.VISIBLE);

                    ZoomProgressBar progress = progressBar;
                    // The progress bar fades in 50 ms after the oval becomes visible.
                    progress.postDelayed(new Runnable() {
                        @Override
                        public void run()
                        {
                            progress.animate().alpha(1).setDuration(250);
                        }
                    }, 50);

                    ovalView.animate().alpha(1).setDuration(200).start();
                    transitionView.animate().alpha(0).setDuration(300).start();

                    // Only TOP_LEFT and TOP_RIGHT show the built-in button; CUSTOM and DISABLED
                    // leave it gone.
                    if(ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_LEFT || ZoomSDK.currentCustomization.cancelButtonCustomization.location == ZoomCancelButtonCustomization.ButtonLocation.TOP_RIGHT) {
                        backButton.setVisibility(View.VISIBLE);
                        backButton.animate().alpha(1).setDuration(750).setStartDelay(50);
                    }

                    ZoomActivity activity = (ZoomActivity) getActivity();

                    if (activity == null)
                    {
                        return;
                    }

                    (activity.headerView).animate().alpha(0).setDuration(750).setStartDelay(0);

                    // The logo entrance runs 500 ms after the cross-fade starts and is skipped if
                    // the fragment was paused in the meantime.
                    uiHandler.postDelayed(
                        new FragmentTask(ZoomSessionFragment.this)
                        {
                            @Override
                            public void execute()
                            {
                                if (paused)
                                {
                                    return;
                                }

                                logoContainer.setAlpha(0);

                                logoContainer.setVisibility(View.VISIBLE);

                                logoText.setAlpha(0f);
                                textFaded = false;

                                ovalView.setFaceVisible(false);

                                // Example: for a 1080 by 1920 px screen, a 36 px margin and a 150
                                // px logo, heightWithoutOval is 1080 - 72 = 1008 and
                                // heightWithOval is 1920 - 150 - 72 = 1698.
                                int heightWithoutOval = ovalView.getScreenWidth() - (margin << 1);
                                int heightWithOval = ovalView.getScreenHeight() - logoContainer.getHeight() - (margin << 1);

                                // If the height-based position sits above the width-based one, the
                                // logo's bottom edge is placed at heightWithoutOval. Otherwise
                                // short screens (aspect ratio below 1.4) place its top at
                                // heightWithoutOval plus two thirds of its height (150 / 1.5 = 100
                                // px), and taller screens use heightWithOval; the 1698 px example
                                // takes that last branch.
                                if (heightWithOval < heightWithoutOval)
                                {
                                    logoContainer.animate()
                                        .alpha(1)
                                        .y(heightWithoutOval - logoContainer.getHeight())
                                        .setDuration(500);
                                }
                                else
                                {
                                    if (ScreenUtils.getAspectRatio() < 1.4)
                                    {
                                        logoContainer.animate()
                                            .alpha(1)
                                            .y((float) heightWithoutOval + (float) (logoContainer.getHeight() / 1.5))
                                            .setDuration(500);
                                    }
                                    else
                                    {
                                        logoContainer.animate()
                                            .alpha(1)
                                            .y(heightWithOval)
                                            .setDuration(500);
                                    }
                                }
                            }
                        },
                        500
                    );

                    uiHandler.postDelayed(
                        new FragmentTask(ZoomSessionFragment.this)
                        {
                            @Override
                            public void execute()
                            {
                            }
                        },
                        1400
                    );
                }
            },
            delay
        );

        // With useUiThread set, run() is queued on the UI thread. It sets the cancel icon and
        // calls showSuccess on the oval.
        if (ZoomSDK.useUiThread)
        {
            activity1 = (ZoomActivity) getActivity();

            if (activity1 != null)
            {
                activity1.runOnUiThread(this);
            }
        }

        return view;
    }

    /**
     * Only the exit transition is replaced: a 400 ms fade from 1 to 0. The target is left null for
     * the fragment machinery to supply the view.
     */
    @Override
    public final Animator onCreateAnimator(int transit, boolean enter, int nextAnim) {
        if(!enter){
            return ObjectAnimator.ofFloat(null, "alpha", 1f, 0f).setDuration(400);
        }
        return super.onCreateAnimator(transit, enter, nextAnim);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }

    /**
     * Resets the oval and starts its exit, then takes the animation permit. With the permit free,
     * acquire returns at once. It stays taken until the exit's completion task releases it, which
     * is what waitForAnimation waits for. An interrupt only prints the trace, and the views are
     * still hidden.
     */
    final void hideSessionViews(boolean animate) {
        ovalView.reset();
        ovalView.animateOut(new FragmentTask(this) {
            @Override
            public final void execute() {
                animationSemaphore.release();
            }
        }, animate);
        try {
            animationSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        backButton.setVisibility(View.INVISIBLE);

        instructionsBackground.setVisibility(View.INVISIBLE);

        authReasonText.setVisibility(View.INVISIBLE);
    }

    /**
     * After this runs, no queued task on the three stored handlers fires, and the controller stops
     * delivering callbacks to this fragment.
     */
    @Override
    public final void onPause()
    {
        super.onPause();

        paused = true;

        if (uiHandler != null)
        {
            uiHandler.removeCallbacksAndMessages(null);
        }

        if (delayHandler != null)
        {
            delayHandler.removeCallbacksAndMessages(null);
        }

        if (pulseHandler != null)
        {
            pulseHandler.removeCallbacksAndMessages(null);
        }

        final ZoomActivity activity = (ZoomActivity) this.getActivity();
        ZoomSessionController phoenixHandler = null;

        if (activity != null)
        {
            phoenixHandler = activity.phoenixHandler;
        }

        if (phoenixHandler != null)
        {
            phoenixHandler.removeResultListener(sessionCallbacks);
            sessionCallbacks = null;
        }
    }

    /**
     * Detaches the callbacks from the controller and drops the reference. Nothing is detached when
     * the activity or its controller is null.
     */
    private void unregisterListener() {
        final ZoomActivity activity = (ZoomActivity) this.getActivity();

        ZoomSessionController phoenixHandler = null;

        if (activity != null)
        {
            phoenixHandler = activity.phoenixHandler;
        }

        if (phoenixHandler != null)
        {
            phoenixHandler.removeResultListener(sessionCallbacks);
            sessionCallbacks = null;
        }
    }

    /**
     * Synchronized like finishSession. ZOOM_FAR switches the oval only while it is already
     * animating. A HOLD_STEADY face result starts hold-steady and sets the flag. The progress bar
     * gets every face result.
     */
    private synchronized void onZoomState(final ProcessingOutcome processingOutcome, FaceResult faceResult) {
        if (processingOutcome == ProcessingOutcome.ZOOM_FAR && ovalView.isAnimating()) {
            ovalView.startZoomFar();
        }
        if (faceResult == FaceResult.HOLD_STEADY) {
            ovalView.startHoldSteady();
            holdSteadyActive = true;
        }
        progressBar.setState(faceResult);
    }

    /**
     * Waits up to 2 seconds for the exit animation's permit and hands it straight back. The method
     * returns the same way whether it got the permit or timed out, and does nothing before
     * onCreate.
     */
    final void waitForAnimation() {
        if (animationSemaphore != null) {
            try {
                if (animationSemaphore.tryAcquire(2000, TimeUnit.MILLISECONDS)) {
                    animationSemaphore.release();
                }
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Reported with no payload and an empty message. Like every outcome, it is dropped if no face
     * has been seen yet.
     */
    final void onContextSwitch() {
        finishSession(SessionOutcome.SESSION_CONTEXT_SWITCH, null, "");
    }

    final void onUserCancelled() {
        finishSession(SessionOutcome.USER_CANCELLED, null, "");
    }

    /**
     * Reports an explicit success, like any other outcome at most once; it requires a detected face.
     */
    final void onSuccess(final JsonObject encryptor, final String string) {
        finishSession(SessionOutcome.USER_WAS_SUCCESSFUL, encryptor, string);
    }

    /**
     * The guard makes the first accepted call the only one. A null activity returns before
     * resultPending is set, so a later call can still report. When reporting is disabled, the
     * outcome is still marked as pending but nothing is uploaded.
     */
    private synchronized void finishSession(final SessionOutcome sessionOutcome, final JsonObject encryptor, final String string) {
        if (resultPending || !faceDetected) {
            return;
        }
        final ZoomActivity activity = (ZoomActivity) this.getActivity();
        if (activity == null) {
            return;
        }

        resultPending = true;

        if (ResultReporter.isEnabled()) {
            try {
                // This point is reached at most once per fragment, so the permit created in
                // onCreate is free and acquire does not wait. The upload task releases it when it
                // finishes.
                resultSemaphore.acquire();
                // The thread-pool executor lets the upload run alongside other AsyncTasks instead
                // of queuing behind them.
                new ResultUploadTask(activity, sessionOutcome, resultSemaphore, encryptor, string).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (InterruptedException e) {
                ErrorReporter.report(e);
            }
        }
    }

    /**
     * Waits up to 5 seconds for a queued upload to finish and returns the permit at once. It
     * returns whether the upload finished or not.
     */
    final void waitForResult() {
        if (resultSemaphore != null) {
            try {
                if (resultSemaphore.tryAcquire(5, TimeUnit.SECONDS)) {
                    resultSemaphore.release();
                }
                return;
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    /**
     * Detaches the listener first so no further callbacks arrive. The cancel sound plays only
     * after a face was seen. finishSession drops the outcome when no face was detected, but the
     * timeout screen or the failed result is still shown.
     */
    final void onSessionFailed(final boolean timedOut) {
        this.unregisterListener();
        if (!this.isAdded()) {
            return;
        }
        final ZoomActivity activity = (ZoomActivity) this.getActivity();
        if (activity == null) {
            return;
        }
        ZoomWakeLock.release(activity);
        if (this.faceDetected) {
            ZoomAudioFeedback.play(activity, ZoomAnalyticsEvent.CANCEL);
        }
        if (timedOut) {
            this.finishSession(SessionOutcome.USER_TIMED_OUT, null, "");
        }
        else {
            this.finishSession(SessionOutcome.USER_FAILED, null, "");
        }

        final ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
        if (timedOut) {
            activity.showTimeout();
        }
        else {
            activity.finishWithResult(false, metrics);
        }
    }

    /**
     * Sizes the cancel button relative to the screen. For example, sizeRatio 1 and a scale of 1
     * give a 40 dp button with 10 dp margins and 10 dp padding, and a scale of 1.125 makes them 45
     * dp and 11.25 dp.
     */
    @Override
    public final void onGlobalLayout() {
        if (!isFinishing(this)) {
            markFinishing(this);
            float aspectScale = ScreenUtils.getAspectRatio() / (16f / 9f);
            final float inches = Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * aspectScale;
            float sizeRatio = ZoomSDK.currentCustomization.frameCustomization.sizeRatio;

            int buttonSize = (int) (BitmapUtils.dpToPx(40) * sizeRatio * inches);
            int buttonMargin = (int) (BitmapUtils.dpToPx(10) * inches * sizeRatio);
            int buttonPadding = (int) (BitmapUtils.dpToPx(10) * inches * sizeRatio);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) backButton.getLayoutParams();
            // setMargins sets top and bottom. The start and end margins are set separately so the
            // spacing follows layout direction.
            params.setMargins(0, buttonMargin, 0, buttonMargin);
            params.setMarginStart(buttonMargin);
            params.setMarginEnd(buttonMargin);
            backButton.setLayoutParams(params);
            backButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
            backButton.getLayoutParams().height = buttonSize;
            backButton.getLayoutParams().width = buttonSize;
            backButton.requestLayout();
        }
    }

    /**
     * A press dims the button to 0.4. A release inside the button's bounds plus 10 px cancels the
     * session. A cancel event, or any move or release outside those bounds, restores full opacity.
     * Returning true keeps the later events of the gesture coming to this listener.
     */
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            backButton.setAlpha(0.4f);
        }
        else if (motionEvent.getAction() != MotionEvent.ACTION_CANCEL && !(motionEvent.getX() < 0.0f) && !(motionEvent.getX() > backButton.getWidth() + backButton.getLeft() + 10) && !(motionEvent.getY() < 0.0f) && !(motionEvent.getY() > backButton.getHeight() + backButton.getTop() + 10)) {
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                backButton.setAlpha(1);
                // Disabling the button stops further touch events reaching this listener, so a
                // second release cannot cancel again.
                backButton.setEnabled(false);
                final ZoomActivity zoomActivity = (ZoomActivity) this.getActivity();
                if (zoomActivity == null) {
                    return false;
                }
                if (this.faceDetected) {
                    ZoomAudioFeedback.play(zoomActivity, ZoomAnalyticsEvent.CANCEL);
                }
                zoomActivity.cancelSession(false);
            }
        }
        else {
            backButton.setAlpha(1);
        }
        return true;
    }

    /**
     * Runs only when queued from onCreateView under useUiThread.
     */
    @Override
    public final void run() {
        backButton.setImageResource(ThemeUtils.getCancelIconResId());
        ovalView.showSuccess();
    }

    /**
     * Carries one outcome and its payload to ResultReporter off the main thread, then releases the
     * shared permit so waitForResult can return.
     */
    static final class ResultUploadTask extends AsyncContextTask {
        private JsonObject encryptor;
        private Semaphore semaphore;
        private SessionOutcome outcome;
        private String message;

        ResultUploadTask(Context context, SessionOutcome sessionOutcome, Semaphore semaphore, JsonObject encryptor, String message) {
            super(context);
            this.outcome = sessionOutcome;
            this.encryptor = encryptor;
            this.semaphore = semaphore;
            this.message = message;
        }

        @Override
        final void runInBackground() {

            // Every outcome except a user cancel lowers the thread to priority 19, the lowest
            // Android level.
            if (this.outcome != SessionOutcome.USER_CANCELLED) {
                android.os.Process.setThreadPriority(19);
            }

            ResultReporter.report(context, true, this.outcome, "", encryptor, message);

            semaphore.release();
        }
    }

    /**
     * Receives controller events for as long as it stays registered. onPause, onSessionFailed and
     * onSuccess all unregister it.
     */
    final class SessionCallbacks implements ZoomSessionController.ResultListener {
        @Override
        public final void onProgress(final ProcessingOutcome processingOutcome, FaceResult faceResult) {
            final ZoomActivity zoomActivity = (ZoomActivity) ZoomSessionFragment.this.getActivity();
            // Skips callbacks that arrive after the fragment has left its activity.
            if (!ZoomSessionFragment.this.isAdded() || zoomActivity == null) {
                return;
            }

            // The logo text fades in once per logo entrance: the first time hold-steady arrives
            // while the oval is animating.
            if (ovalView.isAnimating() && faceResult == FaceResult.HOLD_STEADY && !(textFaded)) {
                logoText.animate().alpha(1f).setDuration(500).setStartDelay(0);
                textFaded = true;
            }

            // The first face found sets faceDetected, acquires the wake lock once and tells the
            // activity. This runs even while paused.
            if (!faceDetected && faceResult != FaceResult.FACE_NOT_FOUND) {
                faceDetected = true;
                if (!sessionStarted) {
                    sessionStarted = true;
                    ZoomWakeLock.acquire(zoomActivity);
                }
                zoomActivity.onFaceFound();
            }
            if (!ZoomSessionFragment.this.isAdded() || ZoomSessionFragment.this.paused) {
                return;
            }
            // When the outcome changes after the first one and hold-steady has not started, it is
            // started before switching. For example, ZOOM_CLOSE then ZOOM_FAR with a face seen
            // starts hold-steady, then records ZOOM_FAR and clears the flag.
            if (lastState != processingOutcome) {
                if (lastState != null && !holdSteadyActive && faceDetected) {
                    ovalView.startHoldSteady();
                    holdSteadyActive = true;
                }
                lastState = processingOutcome;
                holdSteadyActive = false;
            }
            // ZOOM_CLOSE with an idle oval starts the pulse and, if pulsating text is enabled,
            // starts the progress bar animation 3 seconds later.
            if (processingOutcome == ProcessingOutcome.ZOOM_CLOSE) {
                if (!ovalView.isAnimating()) {
                    ovalView.startPulse();
                    if (ZoomSDK.currentCustomization.feedbackCustomization.enablePulsatingText) {
                        pulseHandler = new Handler();
                        pulseHandler.postDelayed(new FragmentTask(ZoomSessionFragment.this) {
                            @Override
                            public final void execute() {
                                progressBar.startAnimation();
                            }
                        }, 3000);
                    }
                }
            }
            // onZoomState runs after the outcome change above, so a HOLD_STEADY face result can
            // set holdSteadyActive again for the new outcome.
            ZoomSessionFragment.this.onZoomState(processingOutcome, faceResult);
        }

        @Override
        public final void onTimeout() {
            ZoomSessionFragment.this.onSessionFailed(true);
        }

        @Override
        public final void onSuccess() {
            final ZoomSessionActivity sessionActivity = (ZoomSessionActivity) ZoomSessionFragment.this.getActivity();

            if (sessionActivity != null) {
                // prepareResult runs before the isAdded check, so it happens even when the rest of
                // the success path is skipped.
                sessionActivity.prepareResult();
            }

            final ZoomActivity activity = (ZoomActivity) ZoomSessionFragment.this.getActivity();
            if (!ZoomSessionFragment.this.isAdded() || activity == null) {
                return;
            }

            ZoomSessionFragment.this.unregisterListener();
            if (sessionStarted) {
                ZoomWakeLock.releaseIfHeld(activity);
                sessionStarted = false;
            }

            ZoomAudioFeedback.play(activity, ZoomAnalyticsEvent.SUCCESS);

            // The success outcome goes through the same once-only guard as failures and needs a
            // detected face.
            finishSession(SessionOutcome.USER_WAS_SUCCESSFUL, null, "");

            if (!holdSteadyActive && faceDetected) {
                ovalView.startHoldSteady();
                holdSteadyActive = true;
            }
            // Hides the session views, cross-fades to the transition overlay, then fades the logo,
            // progress bar and button over 400 ms while the bar moves up by half its height. A
            // height of 101 px gives -101 / 2 = -50 in integer division.
            hideSessionViews(true);
            ThemeUtils.showView(transitionView);
            transitionView.animate().alpha(1).setDuration(500).setStartDelay(0).start();
            AnimatorSet fadeOut = new AnimatorSet().setDuration(400);
            fadeOut.playTogether(
                    ObjectAnimator.ofFloat(logoContainer, View.ALPHA, 0),
                    ObjectAnimator.ofFloat(progressBar, View.ALPHA, 0),
                    ObjectAnimator.ofFloat(backButton, View.ALPHA, 0),
                    ObjectAnimator.ofFloat(progressBar, View.TRANSLATION_Y, -progressBar.getHeight() / 2)
            );
            fadeOut.start();

            new FragmentTask(ZoomSessionFragment.this) {
                @Override
                public final void execute() {
                    final ZoomFaceBiometricMetrics metrics = new ZoomFaceBiometricMetrics();
                    // finishWithResult is posted through uiHandler, so it runs on a later pass of
                    // the main looper, after this callback returns.
                    uiHandler.post(new FragmentTask(ZoomSessionFragment.this) {
                        @Override
                        public final void execute() {
                            activity.finishWithResult(true, metrics);
                        }
                    });
                }
            }.run();
        }

        /**
         * The failure sound plays here. onSessionFailed also plays the cancel sound when a face
         * was seen.
         */
        @Override
        public final void onFailure() {
            final ZoomActivity activity = (ZoomActivity) ZoomSessionFragment.this.getActivity();
            if (!ZoomSessionFragment.this.isAdded() || activity == null) {
                return;
            }
            ZoomAudioFeedback.play(activity, ZoomAnalyticsEvent.FAILURE);
            ZoomSessionFragment.this.onSessionFailed(false);
        }
    }
}
