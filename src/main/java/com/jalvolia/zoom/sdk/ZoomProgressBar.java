package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The feedback bar above the oval: tells the user what the engine sees in the latest frame.
 */
final class ZoomProgressBar extends AppCompatTextView {
    private FaceResult state;

    public ZoomProgressBar(Context context) {
        this(context, null);
    }

    public ZoomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Styles the bar from the feedback customization and shows the no-face message. */
    void initialize() {
        ZoomFeedbackCustomization feedback = ZoomSDK.currentCustomization.feedbackCustomization;
        GradientDrawable background = new GradientDrawable();
        background.setColor(feedback.backgroundColors);
        // -1 picks the defaults of 8 dp for the radius and 18 sp for the text size.
        background.setCornerRadius(BitmapUtils.dpToPx(feedback.cornerRadius == -1 ? 8 : feedback.cornerRadius));
        setBackground(background);
        setElevation(BitmapUtils.dpToPx(feedback.elevation));
        setTextColor(feedback.textColor);
        setTypeface(feedback.textFont);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, feedback.textSize == -1 ? 18 : feedback.textSize);
        setLetterSpacing(feedback.textSpacing);
        setGravity(Gravity.CENTER);
        int padding = Math.round(BitmapUtils.dpToPx(10));
        setPadding(padding, padding, padding, padding);
        // The bar starts fully transparent, so it stays hidden until its alpha is raised.
        setAlpha(0f);
        // The state starts as null, so this first call always sets the text.
        setState(FaceResult.FACE_NOT_FOUND);
    }

    void setState(FaceResult faceResult) {
        // Null and repeated results are ignored, so the text is not set again for every frame with
        // the same result.
        if (faceResult == null || faceResult == state) {
            return;
        }
        state = faceResult;
        // Every result other than HOLD_STEADY shows the face-not-found text.
        setText(faceResult == FaceResult.HOLD_STEADY ? R.string.zoom_feedback_hold_steady : R.string.zoom_feedback_face_not_found);
    }

    /** Pulses the bar once to draw attention to the message. */
    void startAnimation() {
        animate().scaleX(1.05f).scaleY(1.05f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                animate().scaleX(1f).scaleY(1f).setDuration(300).start();
            }
        }).start();
    }
}
