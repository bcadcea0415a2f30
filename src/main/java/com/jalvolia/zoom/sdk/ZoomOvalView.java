package com.jalvolia.zoom.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The face oval: a dimmed overlay with a clear oval, its stroke, and a progress ring that animates
 * while the session works (pulse, zoom-far, hold-steady, success).
 */
final class ZoomOvalView extends View {
    /** The oval's outline drawable; its alpha follows the view's state. */
    final GradientDrawable ovalImage = new GradientDrawable();
    private final Paint overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ovalRect = new RectF();
    private ValueAnimator animator;
    private float progress = 0f;
    private boolean faceVisible = true;
    private boolean success = false;

    public ZoomOvalView(Context context) {
        this(context, null);
    }

    public ZoomOvalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The CLEAR xfermode erases into this view's own layer. The software layer gives it one,
        // so the oval shows what lies behind the view instead of black.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        ovalImage.setShape(GradientDrawable.OVAL);
        strokePaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    /** Oval bounds in this view's coordinates: 70 % of the width, height 1.3 times the width. */
    Rect getOvalBounds() {
        computeOval();
        return new Rect(Math.round(ovalRect.left), Math.round(ovalRect.top), Math.round(ovalRect.right), Math.round(ovalRect.bottom));
    }

    private void computeOval() {
        // Before layout the size is 0, so the screen size stands in and getOvalBounds still
        // returns a usable rectangle.
        int width = getWidth() > 0 ? getWidth() : getScreenWidth();
        int height = getHeight() > 0 ? getHeight() : getScreenHeight();
        float ovalWidth = width * 0.7f;
        // The height is capped at 80 % of the view. A 1000x1600 view gives 700 wide and min(910,
        // 1280) = 910 high. A 1000x1000 view gives min(910, 800) = 800 high.
        float ovalHeight = Math.min(ovalWidth * 1.3f, height * 0.8f);
        float left = (width - ovalWidth) / 2f;
        float top = (height - ovalHeight) / 2f;
        ovalRect.set(left, top, left + ovalWidth, top + ovalHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        computeOval();
        ZoomCustomization customization = ZoomSDK.currentCustomization;
        overlayPaint.setColor(customization.guidanceCustomization.backgroundColors);
        // Alpha must be set after setColor, which replaces the alpha with the color's own. A
        // visible face leaves the overlay fully transparent.
        overlayPaint.setAlpha(faceVisible ? 0 : 255);
        canvas.drawRect(0, 0, getWidth(), getHeight(), overlayPaint);
        // Drawn after the overlay so the oval is cut out of it. Swapping the two draws would cover
        // the hole again.
        canvas.drawOval(ovalRect, clearPaint);
        strokePaint.setColor(customization.ovalCustomization.strokeColor);
        // Set after setColor for the same reason, so the stroke fades with ovalImage.
        strokePaint.setAlpha(ovalImage.getAlpha());
        strokePaint.setStrokeWidth(ThemeUtils.getStrokeWidth());
        canvas.drawOval(ovalRect, strokePaint);
        if (progress > 0f) {
            progressPaint.setColor(success ? customization.ovalCustomization.progressColor2 : customization.ovalCustomization.progressColor1);
            progressPaint.setStrokeWidth(BitmapUtils.dpToPx(ThemeUtils.getProgressStrokeWidth()));
            // -1 selects the theme's base offset. The negated value makes inset() grow the
            // rectangle, so the ring sits outside the oval by that many pixels.
            float inset = -BitmapUtils.dpToPx(customization.ovalCustomization.progressRadialOffset == -1
                    ? ThemeUtils.getProgressRadialOffsetBase() : customization.ovalCustomization.progressRadialOffset);
            RectF ring = new RectF(ovalRect);
            ring.inset(inset, inset);
            // Starts at the top and sweeps clockwise: a progress of 0.25 draws a 90 degree arc.
            canvas.drawArc(ring, -90f, 360f * progress, false, progressPaint);
        }
    }

    private void animateProgress(float from, float to, long duration, int repeat, Animator.AnimatorListener listener) {
        // Only one ring animator exists at a time; the old one is cancelled so its updates cannot
        // overwrite progress.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(duration);
        animator.setRepeatCount(repeat);
        // REVERSE only matters when repeating: the pulse runs 0 to 0.25 and back to 0, forever.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    boolean isAnimating() {
        // False after reset, after cancel, and once a non-repeating animation has ended.
        return animator != null && animator.isRunning();
    }

    void reset() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0f;
        success = false;
        invalidate();
    }

    /** Fades the oval out (or hides it at once) and then runs the task. */
    void animateOut(final FragmentTask task, boolean animate) {
        if (!animate) {
            setAlpha(0f);
            task.run();
            return;
        }
        animate().alpha(0f).setDuration(300).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ViewPropertyAnimator keeps its listener for later animate() calls on this view,
                // so without clearing it a later fade or move would run the task again.
                animate().setListener(null);
                task.run();
            }
        });
    }

    void startPulse() {
        animateProgress(0f, 0.25f, 1000, ValueAnimator.INFINITE, null);
    }

    void startZoomFar() {
        // Continues from the current progress, so the ring does not jump back.
        animateProgress(progress, 0.5f, 600, 0, null);
    }

    void startHoldSteady() {
        animateProgress(progress, 1f, 1500, 0, null);
    }

    void showSuccess() {
        // Set before animating so the first frame already uses progressColor2.
        success = true;
        animateProgress(progress, 1f, 300, 0, null);
    }

    void setFaceVisible(boolean visible) {
        faceVisible = visible;
        invalidate();
    }

    void show() {
        setVisibility(VISIBLE);
        // Restores full alpha, which animateOut leaves at 0.
        setAlpha(1f);
        ovalImage.setAlpha(255);
        invalidate();
    }

    void animateIn() {
        setVisibility(VISIBLE);
        setAlpha(0f);
        ovalImage.setAlpha(255);
        animate().alpha(1f).setDuration(500).start();
    }

    /** Moves the oval's view by dy (to below the status bar on the retry screen). */
    void moveBy(int dy, int dx) {
        // The arguments are taken in the order dy, dx.
        animate().translationY(dy).translationX(dx).setDuration(300).start();
    }

    /** Completes the ring once, then stops. */
    void finishAnimation() {
        animateProgress(progress, 1f, 500, 0, null);
    }

    /** Starts the ring from zero. */
    void startAnimation() {
        animateProgress(0f, 1f, 1000, 0, null);
    }
}
