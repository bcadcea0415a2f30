/*
 * Plays the result icon animation and cross-fades from the progress area to the result area. On
 * Lollipop and later the background and the success or failure foreground are animated vector
 * drawables. On older versions static drawables grow in with an overshoot. A configured background
 * image replaces the default background in both branches. The fade-out of the progress area
 * carries a ResultAlphaListener, which continues with the result text and the end callback.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

final class ResultAnimationTask extends FragmentTask {
    final ResultFragment owner;
    final Runnable callback;
    /**
     * Drawable resource used only when hasBackgroundImage is true; showResultAnimation passes 0
     * when no custom image is configured.
     */
    private int backgroundImage;
    private boolean hasBackgroundImage;
    /**
     * Selects the success or unsuccess foreground drawable.
     */
    private boolean success;

    ResultAnimationTask(ResultFragment fragment, android.app.Fragment baseFragment, boolean backgroundImageFlag, int drawable, boolean zoomSuccess, Runnable callback2) {
        super(baseFragment);
        owner = fragment;
        hasBackgroundImage = backgroundImageFlag;
        backgroundImage = drawable;
        success = zoomSuccess;
        callback = callback2;
    }

    /**
     * Loads an animated vector and returns a mutated copy, so starting and tinting it does not
     * change the shared state of other drawables built from the same resource.
     */
    private static AnimatedVectorDrawableCompat createVector(Activity activity, int drawableId) {
        AnimatedVectorDrawableCompat vector = AnimatedVectorDrawableCompat.create(activity, drawableId);
        if (!ResultFragment.debugChecks && vector == null) {
            throw new AssertionError();
        }
        return (AnimatedVectorDrawableCompat) vector.mutate();
    }

    @Override
    public final void execute() {
        // The result layout is made visible first so the alpha animation below has something to
        // show.
        owner.zoomResultLayout.setVisibility(View.VISIBLE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (hasBackgroundImage) {
                owner.resultAnimationBackground.setImageResource(backgroundImage);
                // Snaps the custom image to fully transparent before the fade, so the fade always
                // starts from zero rather than from an earlier alpha.
                owner.resultAnimationBackground.animate().alpha(0f).scaleX(1f).scaleY(1f).setDuration(0L).setStartDelay(0L).start();
                owner.resultAnimationBackground.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000L).setStartDelay(0L).setInterpolator(new DecelerateInterpolator());
            } else {
                AnimatedVectorDrawableCompat resultAnimationBackgroundDrawable = createVector(owner.getActivity(),
                        R.drawable.zoom_animated_result_background);
                owner.resultAnimationBackground.setImageDrawable(resultAnimationBackgroundDrawable);
                ((AnimatedVectorDrawableCompat) owner.resultAnimationBackground.getDrawable()).start();
            }

            AnimatedVectorDrawableCompat resultAnimationForegroundDrawable = createVector(owner.getActivity(), success ?
                    R.drawable.zoom_animated_success_foreground : R.drawable.zoom_animated_unsuccess_foreground);
            owner.resultAnimationForeground.setImageDrawable(resultAnimationForegroundDrawable);
            ((AnimatedVectorDrawableCompat) owner.resultAnimationForeground.getDrawable()).start();
        } else {
            if (hasBackgroundImage) {
                owner.resultAnimationBackground.setImageResource(backgroundImage);
            } else {
                owner.resultAnimationBackground.setImageResource(R.drawable.zoom_static_result_background_vector_drawable);
            }

            owner.resultAnimationForeground.setImageDrawable(null);
            owner.resultAnimationForeground.setImageResource(success ? R.drawable.zoom_static_success_foreground_vector_drawable
                    : R.drawable.zoom_static_unsuccess_foreground_vector_drawable);
            // Both images start invisible at half size, then grow to full size over one second;
            // the overshoot makes them briefly pass full size.
            owner.resultAnimationBackground.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(0L).setStartDelay(0L).start();
            owner.resultAnimationBackground.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000L).setStartDelay(0L).setInterpolator(new OvershootInterpolator()).start();
            owner.resultAnimationForeground.animate().alpha(0f).scaleX(0.5f).scaleY(0.5f).setDuration(0L).setStartDelay(0L).start();
            owner.resultAnimationForeground.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(1000L).setStartDelay(0L).setInterpolator(new OvershootInterpolator()).start();
        }
        // Both fades start from the views' current alpha, so a fade that was interrupted earlier
        // continues without a jump.
        ObjectAnimator motionBarAlpha = ObjectAnimator.ofFloat(owner.progressBarLayout, "alpha", owner.progressBarLayout.getAlpha(), 0f);
        ObjectAnimator zoomResultLayoutAlpha = ObjectAnimator.ofFloat(owner.zoomResultLayout, "alpha", owner.zoomResultLayout.getAlpha(), 1f);
        zoomResultLayoutAlpha.setDuration(800);
        motionBarAlpha.setDuration(800);
        // Only the progress fade carries the listener; both fades last 800 ms, so its end marks
        // the end of the cross-fade.
        motionBarAlpha.addListener(new ResultAlphaListener(this));
        zoomResultLayoutAlpha.start();
        motionBarAlpha.start();
    }
}
