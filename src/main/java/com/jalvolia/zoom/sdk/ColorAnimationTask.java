/*
 * Fades the retry screen's colors from their current values to the theme's colors when run. If the
 * owner has retry views, four one-second ARGB animators recolor the title, the four secondary text
 * views, the shared border drawable and the image tint. Otherwise, if the center content fragment
 * has both text views, two animators recolor its header and message. The title animator uses this
 * object as its listener and the others use anonymous listeners. Each listener re-checks the
 * owner's views and isAdded on every frame, because an animator keeps ticking after the fragment
 * may have been detached.
 */
package com.jalvolia.zoom.sdk;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.graphics.PorterDuff;

/**
 * Started through FragmentTask.run, so the animations begin only while the weakly held fragment is
 * still added. Owner is kept separately so the listeners can read views from it.
 */
final class ColorAnimationTask extends FragmentTask implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Held strongly so every listener can reach retryViews and centerContentFragment for the whole
     * second the animators run.
     */
    final RetryFragment owner;

    ColorAnimationTask(RetryFragment retryFragment, Fragment fragment) {
        super(fragment);
        this.owner = retryFragment;
    }

    @Override
    public final void execute() {
        // The retry views take precedence: the center content branch is checked only when
        // retryViews is null.
        if (owner.retryViews != null) {
            Integer oldTextColor = owner.retryViews.titleView.getCurrentTextColor();
            Integer textColor = ThemeUtils.getNormalTextColor(owner.getActivity());
            // ArgbEvaluator blends the alpha, red, green and blue channels between the start and
            // end colors. The boxed Integer values are the objects that ofObject hands to it.
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldTextColor, textColor);
            colorAnimation.setDuration(1000); // milliseconds
            // Passing this routes the title updates to onAnimationUpdate at the bottom of the
            // class.
            colorAnimation.addUpdateListener(this);
            colorAnimation.start();

            // One animator drives four text views so they stay in step. The start color is read
            // from messageView only, so the other three take its color on the first frame if
            // theirs differs.
            Integer oldSubtitleTextColor = owner.retryViews.messageView.getCurrentTextColor();
            Integer subtitleTextColor = ThemeUtils.getButtonTextColor(owner.getActivity());
            ValueAnimator subtitleColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldSubtitleTextColor, subtitleTextColor);
            subtitleColorAnimation.setDuration(1000); // milliseconds
            subtitleColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (owner.retryViews != null && owner.isAdded()) {
                        owner.retryViews.messageView.setTextColor((int) animator.getAnimatedValue());
                        owner.retryViews.detailView.setTextColor((int) animator.getAnimatedValue());
                        owner.retryViews.footerView.setTextColor((int) animator.getAnimatedValue());
                        owner.retryViews.captionView.setTextColor((int) animator.getAnimatedValue());
                    }
                }

            });
            subtitleColorAnimation.start();

            // The border has no view color to read back, so the start value is the customized
            // retry border color resolved against the activity.
            Integer oldBorderColor = ThemeUtils.resolveColor(owner.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.retryScreenImageBorderColor);
            Integer borderColor = ThemeUtils.getImageBorderColor(owner.getActivity());
            ValueAnimator borderColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldBorderColor, borderColor);
            borderColorAnimation.setDuration(1000); // milliseconds
            borderColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (owner.retryViews != null && owner.isAdded()) {
                        // The stroke of one shared drawable is rewritten each frame and reassigned
                        // as the background of both frames, so both show the same animated color.
                        owner.retryViews.borderDrawable.setStroke(ThemeUtils.getStrokeWidth(), (int) animator.getAnimatedValue());
                        owner.retryViews.frameView.setBackground(owner.retryViews.borderDrawable);
                        owner.retryViews.ovalFrame.setBackground(owner.retryViews.borderDrawable);
                    }
                }

            });
            borderColorAnimation.start();

            // As with the border, the start color comes from the customized oval stroke color
            // rather than from a view.
            Integer oldIconColor = ThemeUtils.resolveColor(owner.getActivity(), ZoomSDK.currentCustomization.guidanceCustomization.retryScreenOvalStrokeColor);
            Integer iconColor = ThemeUtils.getOvalStrokeColor(owner.getActivity());
            ValueAnimator iconColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldIconColor, iconColor);
            iconColorAnimation.setDuration(1000); // milliseconds
            iconColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (owner.retryViews != null && owner.isAdded()) {
                        // SRC_IN tints the image's visible pixels with the animated color and
                        // keeps the image's own alpha.
                        owner.retryViews.imageView.setColorFilter((int) animator.getAnimatedValue(), PorterDuff.Mode.SRC_IN);
                    }
                }

            });
            iconColorAnimation.start();

        } else if (owner.centerContentFragment != null &&
                owner.centerContentFragment.headerTextView != null &&
                owner.centerContentFragment.messageTextView != null)
        {
            // Reached only when retryViews is null and both text views exist. The listeners still
            // re-check, since the fragment or its views can be cleared before the second is over.
            Integer oldTextColor = owner.centerContentFragment.headerTextView.getCurrentTextColor();
            Integer textColor = ThemeUtils.getHeaderTextColor(owner.getActivity());
            ValueAnimator colorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldTextColor, textColor);
            colorAnimation.setDuration(1000); // milliseconds
            colorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (owner.centerContentFragment != null && owner.centerContentFragment.headerTextView != null && owner.isAdded()) {
                        owner.centerContentFragment.headerTextView.setTextColor((int) animator.getAnimatedValue());
                    }
                }

            });
            colorAnimation.start();

            Integer oldSubtitleTextColor = owner.centerContentFragment.messageTextView.getCurrentTextColor();
            Integer subtitleTextColor = ThemeUtils.getSubtitleTextColor(owner.getActivity());
            ValueAnimator subtitleColorAnimation = ValueAnimator.ofObject(new ArgbEvaluator(), oldSubtitleTextColor, subtitleTextColor);
            subtitleColorAnimation.setDuration(1000); // milliseconds
            subtitleColorAnimation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    if (owner.centerContentFragment != null && owner.centerContentFragment.messageTextView != null && owner.isAdded()) {
                        owner.centerContentFragment.messageTextView.setTextColor((int) animator.getAnimatedValue());
                    }
                }

            });
            subtitleColorAnimation.start();
        }

    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Listener for the title animator only; the other animators use their own anonymous
        // listeners.
        if (owner.retryViews != null && owner.isAdded()) {
            owner.retryViews.titleView.setTextColor((int) animator.getAnimatedValue());
        }
    }
}
