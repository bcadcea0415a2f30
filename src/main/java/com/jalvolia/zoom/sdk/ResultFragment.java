/*
 * Hosts the upload-progress and result screen of a verification flow. onCreateView builds and
 * themes the layout, scaling sizes by the screen and the frame size ratio, then starts the first
 * progress animation and the container fade-in. The host reports upload progress through
 * updateProgress and the outcome through showResult or showResultMessage. These finish the
 * progress bar and hand off to ResultProgressTask and the listeners it chains. A shared handler
 * runs a 60-second fallback timer that calls the activity's onTimeout unless progress or a result
 * arrives first.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Fragment;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ResultFragment extends Fragment {
    /**
     * Read by ResultAnimationTask.createVector, which raises an AssertionError for a null vector
     * only when this is false.
     */
    static boolean debugChecks = true;
    protected ImageView resultAnimationForeground;
    protected ImageView resultAnimationBackground;
    protected RelativeLayout zoomResultLayout;
    protected RelativeLayout zoomResultContainer;
    protected RelativeLayout progressBarLayout;
    protected View zoomResultBackground;
    protected ProgressBar uploadProgressBar;
    protected TextView resultTextView;
    /**
     * Current progress-bar animator, set by ResultProgressStartTask and ResultProgressTask;
     * updateProgress and ResultProgressTask end it before they set the progress themselves.
     */
    protected ObjectAnimator progressAnimator;
    private ImageView customActivityIndicator;
    private FrameLayout resultFrame;
    private com.jalvolia.zoom.sdk.libs.Code spinKitView;
    private View rootView;
    /**
     * Static, so every instance shares one handler, bound to the looper of the thread that first
     * initialises the class.
     */
    private static Handler handler = new Handler();
    /**
     * Fallback that tells the hosting ZoomActivity to time out; rescheduled by progress updates
     * and cancelled when a result is shown.
     */
    private final FragmentTask timeoutTask;
    private LayerDrawable progressDrawable;

    private TextView progressTextView;

    {
        final ResultFragment resultFragment = this;
        timeoutTask = new FragmentTask(resultFragment) {
            @Override
            public final void execute() {
                // Once the fragment is detached, getActivity returns null and the timeout is
                // dropped.
                ZoomActivity zoomActivity = (ZoomActivity) resultFragment.getActivity();
                if (zoomActivity != null) {
                    zoomActivity.onTimeout();
                }
            }
        };
    }

    /**
     * Stores whether the screen is for an identity check; the flag later selects the upload
     * message, whether the background alpha is set, and the failure path.
     */
    static ResultFragment newInstance(boolean isIdentityCheck) {
        ResultFragment myFragment = new ResultFragment();

        // Add all values to the Bundle
        Bundle args = new Bundle();
        args.putBoolean("isIdentityCheck", isIdentityCheck);
        myFragment.setArguments(args);

        return myFragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The timer starts before any view exists, so a flow that never reports progress still
        // times out after 60 seconds.
        super.onCreate(savedInstanceState);

        // Start fallback timer
        handler.postDelayed(timeoutTask, 60000);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.zoom_results_fragment, container, false);
        spinKitView = (com.jalvolia.zoom.sdk.libs.Code) rootView.findViewById(R.id.spinKitActivityIndicator);
        customActivityIndicator = (ImageView) rootView.findViewById(R.id.customActivityIndicator);
        uploadProgressBar = (ProgressBar) rootView.findViewById(R.id.uploadProgressBar);
        progressTextView = rootView.findViewById(R.id.progressTextView);
        resultTextView = rootView.findViewById(R.id.resultTextView);
        zoomResultBackground = rootView.findViewById(R.id.zoomResultBackground);
        progressBarLayout = rootView.findViewById(R.id.progressBarLayout);
        zoomResultLayout = rootView.findViewById(R.id.zoomResultLayout);
        zoomResultContainer = rootView.findViewById(R.id.zoomResultContainer);
        resultAnimationBackground = rootView.findViewById(R.id.resultAnimationBackground);
        resultAnimationForeground = rootView.findViewById(R.id.resultAnimationForeground);
        resultFrame = rootView.findViewById(R.id.resultFrame);
        ThemeUtils.applyViewTheme(zoomResultBackground);

        // Only a non-identity screen sets the background alpha: 255 when opaqueBackground is set,
        // otherwise the alpha of the configured background colors, or of -1 when background colors
        // are ignored.
        if (!getArguments().getBoolean("isIdentityCheck")) {
            zoomResultBackground.getBackground().setAlpha(ZoomSDK.currentCustomization.opaqueBackground ? 255 : ThemeUtils.getColorAlpha(getActivity(), ZoomSDK.ignoreBackgroundColors ? -1 : ZoomSDK.currentCustomization.resultScreenCustomization.backgroundColors));
        }

        // overall scaling relative to a 1.7777778 aspect ratio baseline
        float fullScreenForPreviewInMillimeters = (ScreenUtils.getScreenAspectRatio() * 1f) / 1.7777778f;
        // Worked example: at a 1.7777778 aspect ratio the first factor is 1, and if the screen is
        // 340 dp wide the scale is 1, so the frame below is 80 dp times sizeRatio. Every later
        // size in this method uses the same scale and sizeRatio.
        float scale = Resources.getSystem().getDisplayMetrics().widthPixels / BitmapUtils.dpToPx(340) * fullScreenForPreviewInMillimeters;
        float sizeRatio = ZoomSDK.currentCustomization.frameCustomization.sizeRatio;

        // Scaling for frame
        int toWidth = (int) (BitmapUtils.dpToPx(80) * scale * sizeRatio);
        int toHeight = toWidth;
        resultFrame.getLayoutParams().height = toHeight;
        resultFrame.getLayoutParams().width = toWidth;

        // Colors that affect result animation
        resultAnimationBackground.setColorFilter(ThemeUtils.resolveColor(getActivity(), (ZoomSDK.hasOverrideCustomization() ? ZoomSDK.overrideCustomization : ZoomSDK.currentCustomization).resultScreenCustomization.resultAnimationBackgroundColor), PorterDuff.Mode.SRC_IN);
        resultAnimationForeground.setColorFilter(ThemeUtils.resolveColor(getActivity(), (ZoomSDK.hasOverrideCustomization() ? ZoomSDK.overrideCustomization : ZoomSDK.currentCustomization).resultScreenCustomization.resultAnimationForegroundColor), PorterDuff.Mode.SRC_IN);

        // mutate gives this fragment its own copy of the drawable's state, so the corner radii set
        // below do not change other users of the resource.
        progressDrawable = (LayerDrawable) getResources().getDrawable(R.drawable.zoom_progress_bar);
        progressDrawable.mutate();

        // Layer 0 is the track and layer 1 a ScaleDrawable wrapping a layer list with the fill and
        // glow layers; the casts below depend on that resource structure.
        Drawable background = progressDrawable.getDrawable(0);
        Drawable progress = progressDrawable.getDrawable(1);
        LayerDrawable progressLayerDrawable = (LayerDrawable) ((ScaleDrawable) progress).getDrawable();
        Drawable progressFill = progressLayerDrawable.findDrawableByLayerId(R.id.progressFill);
        Drawable progressGlow = progressLayerDrawable.findDrawableByLayerId(R.id.progressGlow);
        ((GradientDrawable) background).setCornerRadius((int) (BitmapUtils.dpToPx(3) * scale * sizeRatio));
        ((GradientDrawable) progressFill).setCornerRadius((int) (BitmapUtils.dpToPx(3) * scale * sizeRatio));
        ((GradientDrawable) progressGlow).setCornerRadius((int) (BitmapUtils.dpToPx(3) * scale * sizeRatio));
        ThemeUtils.applyProgressTheme(uploadProgressBar, background);
        ThemeUtils.applyProgressFill(uploadProgressBar, progressFill, progressGlow);
        uploadProgressBar.setProgressDrawable(progressDrawable);


        // Positioning for progress bar
        LinearLayout.LayoutParams progressBarParameters = (LinearLayout.LayoutParams) uploadProgressBar.getLayoutParams();
        progressBarParameters.height = (int) (BitmapUtils.dpToPx(6) * scale * sizeRatio);
        progressBarParameters.topMargin = (int) (BitmapUtils.dpToPx(25) * scale * sizeRatio);
        uploadProgressBar.setLayoutParams(progressBarParameters);

        ThemeUtils.applyTextTheme(progressTextView);
        ThemeUtils.applyTextTheme(resultTextView);
        progressTextView.setTypeface(ZoomSDK.currentCustomization.resultScreenCustomization.messageFont);
        resultTextView.setTypeface(ZoomSDK.currentCustomization.resultScreenCustomization.messageFont);
        // setLetterSpacing exists only from API 21, so older devices keep the default spacing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progressTextView.setLetterSpacing(ZoomSDK.currentCustomization.resultScreenCustomization.messageTextSpacing);
            resultTextView.setLetterSpacing(ZoomSDK.currentCustomization.resultScreenCustomization.messageTextSpacing);
        }

        if (getArguments().getBoolean("isIdentityCheck")) {
            progressTextView.setText(getResources().getString(R.string.zoom_result_idscan_upload_message));
        } else {
            progressTextView.setText(getResources().getString(R.string.zoom_result_facemap_upload_message));
        }

        // The configured size in sp is multiplied by the same factors, so the text grows with the
        // frame.
        progressTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZoomSDK.currentCustomization.resultScreenCustomization.messageTextSize * scale * sizeRatio);
        resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, ZoomSDK.currentCustomization.resultScreenCustomization.messageTextSize * scale * sizeRatio);

        // Positioning for text
        LinearLayout.LayoutParams textParams = (LinearLayout.LayoutParams) progressTextView.getLayoutParams();
        textParams.topMargin = (int) (BitmapUtils.dpToPx(15) * scale * sizeRatio);
        textParams.leftMargin = (int) (BitmapUtils.dpToPx(20) * scale * sizeRatio);
        textParams.rightMargin = (int) (BitmapUtils.dpToPx(20) * scale * sizeRatio);
        progressTextView.setLayoutParams(textParams);
        LinearLayout.LayoutParams resultParams = (LinearLayout.LayoutParams) resultTextView.getLayoutParams();
        resultParams.topMargin = (int) (BitmapUtils.dpToPx(15) * scale * sizeRatio);
        resultParams.leftMargin = (int) (BitmapUtils.dpToPx(20) * scale * sizeRatio);
        resultParams.rightMargin = (int) (BitmapUtils.dpToPx(20) * scale * sizeRatio);
        resultTextView.setLayoutParams(resultParams);

        // Both indicators get the same scaled 80 dp square, so either one fills the same space.
        int indicatorSize = (int) (BitmapUtils.dpToPx(80) * scale * sizeRatio);
        ViewGroup.LayoutParams imageParams = customActivityIndicator.getLayoutParams();
        imageParams.height = indicatorSize;
        imageParams.width = indicatorSize;
        customActivityIndicator.setLayoutParams(imageParams);

        ViewGroup.LayoutParams spinKitParams = spinKitView.getLayoutParams();
        spinKitParams.height = indicatorSize;
        spinKitParams.width = indicatorSize;
        spinKitView.setLayoutParams(spinKitParams);
        
        // A non-zero custom image replaces the built-in spinner with that image rotating about its
        // centre; otherwise the spinner view gets a themed indeterminate drawable.
        if (ThemeUtils.getCustomActivityIndicatorImage() != 0) {
            customActivityIndicator.setImageResource(ThemeUtils.getCustomActivityIndicatorImage());
            customActivityIndicator.clearAnimation();
            customActivityIndicator.setVisibility(View.VISIBLE);

            RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setInterpolator(new LinearInterpolator());
            // One full turn takes the configured interval, repeated without end and with a linear
            // curve so the speed stays constant.
            rotate.setDuration(ZoomSDK.currentCustomization.resultScreenCustomization.customActivityIndicatorRotationInterval);
            rotate.setRepeatCount(Animation.INFINITE);

            customActivityIndicator.startAnimation(rotate);
        } else {
            com.jalvolia.zoom.sdk.libs.ActivityIndicatorDrawable spinKitDrawable = new com.jalvolia.zoom.sdk.libs.ActivityIndicatorDrawable();
            ThemeUtils.applySpinnerTheme(spinKitDrawable, spinKitView);
            spinKitView.setIndeterminateDrawable(spinKitDrawable);
            spinKitView.setVisibility(View.VISIBLE);
        }

        if (ZoomSDK.currentCustomization.resultScreenCustomization.showUploadProgressBar) {
            uploadProgressBar.setVisibility(View.VISIBLE);
            getActivity().runOnUiThread(new ResultProgressStartTask(this, this));
        } else {
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift when
            // the bar is hidden.
            uploadProgressBar.setVisibility(View.INVISIBLE);
        }
        getActivity().runOnUiThread(new ResultFadeInTask(this, this));
        return rootView;
    }

    /**
     * Takes progress as a fraction up to 1 and only moves the bar forward. For 0.5 the target is
     * 0.5 × 10000 − 1000 = 4000, applied only if it is above the current progress. A call that
     * passes the fraction check resets the timer even when the bar does not move.
     */
    final void updateProgress(float progress) {
        if (uploadProgressBar == null) { // handle case where updateProgress is called before view is ready
            return;
        }
        // Current position as a fraction of the bar's maximum; an incoming fraction that is not
        // larger, or is above 1, is ignored.
        float currentProgress = (float) uploadProgressBar.getProgress() / (float) uploadProgressBar.getMax();
        if (progress <= 1 && currentProgress < progress) {
            // The bar is placed 1000 units below the reported value, so fractions of 0.1 or less
            // give a target of 0 or below and never move it.
            float newProgress = progress * 10000f - 1000f;
            if (newProgress > uploadProgressBar.getProgress()) {
                // Ending the running animator first stops it from overwriting the value set below.
                if (progressAnimator != null) {
                    progressAnimator.end();
                    progressAnimator = null;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uploadProgressBar.setProgress(Math.round(newProgress), true);
                } else {
                    uploadProgressBar.setProgress(Math.round(newProgress));
                }
            }
            // Progress has been updated, reset timeout handler
            handler.removeCallbacks(timeoutTask);
            handler.postDelayed(timeoutTask, 60000);
        }
    }

    final void showResult(boolean success, Runnable callback) {
        showResultMessage(success, null, callback);
    }

    /**
     * Cancels the fallback timer even when the fragment is already detached, then sets the result
     * text and starts the final progress animation.
     */
    final void showResultMessage(boolean success, String message, final Runnable callback) {
        handler.removeCallbacks(timeoutTask);
        if (getActivity() == null) {
            return;
        }

        // Set the text
        String successText;
        // A non-null override string wins over the built-in success message.
        successText = ZoomCustomization.overrideResultScreenSuccessMessage == null ? getResources().getString(R.string.zoom_result_success_message) : ZoomCustomization.overrideResultScreenSuccessMessage;

        // Only a failed identity check shows failure text, the caller's message if given or the
        // built-in ID-scan failure message; every other case shows the success text.
        if (getArguments().getBoolean("isIdentityCheck") && !success) {
            if (message == null) {
                resultTextView.setText(getResources().getString(R.string.zoom_result_idscan_unsuccess_message));
            } else {
                resultTextView.setText(message);
            }
        } else {
            resultTextView.setText(successText);
        }
        getActivity().runOnUiThread(new ResultProgressTask(this, this, success, callback));
    }

    /**
     * Called by ResultProgressListener after the final progress animation; endCallback runs about
     * two seconds after the result text starts fading in.
     */
    final void showResultAnimation(boolean success, Runnable endCallback) {
        if (getActivity() == null) {
            return;
        }

        // The override customization's image is used only when it is non-zero, otherwise the
        // current customization's; an override with no success image therefore falls back to the
        // current one, and 0 there means no custom background.
        int resultAnimationBackgroundImage = success ?
                (ZoomSDK.hasOverrideCustomization() && ZoomSDK.overrideCustomization.resultScreenCustomization.resultAnimationSuccessBackgroundImage != 0 ?
                        ZoomSDK.overrideCustomization : ZoomSDK.currentCustomization).resultScreenCustomization.resultAnimationSuccessBackgroundImage
                :
                (ZoomSDK.hasOverrideCustomization() && ZoomSDK.overrideCustomization.resultScreenCustomization.resultAnimationUnsuccessBackgroundImage != 0 ?
                        ZoomSDK.overrideCustomization : ZoomSDK.currentCustomization).resultScreenCustomization.resultAnimationUnsuccessBackgroundImage;

        boolean hasResultAnimationBackgroundImage = resultAnimationBackgroundImage != 0;
        // A custom image clears the old drawable and the SRC_IN tint from onCreateView, so the
        // image shows in its own colors.
        if (hasResultAnimationBackgroundImage) {
            resultAnimationBackground.setImageDrawable(null);
            resultAnimationBackground.clearColorFilter();
            resultAnimationBackground.invalidate();
        }
        getActivity().runOnUiThread(new ResultAnimationTask(this, this, hasResultAnimationBackgroundImage, resultAnimationBackgroundImage, success, endCallback));
    }
}
