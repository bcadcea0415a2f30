package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Retry screen content: the ideal-position picture next to the frames of the last attempt, with
 * texts explaining what to change.
 */
public final class RetryViews extends Fragment {
    /** Cycles the cached frames of the last attempt in frameView. */
    final class AnimationController implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int index = 0;

        void start() {
            // Removing first keeps a single loop running. Otherwise each extra start would add
            // another 100 ms cycle.
            handler.removeCallbacks(this);
            handler.post(this);
        }

        void stop() {
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            Bitmap[] frames = ThemeUtils.getCachedFrames();
            // The loop ends when there are no frames or no image view, and only start resumes it.
            // getCachedFrames always returns an empty array, so the loop stops on its first run.
            if (frames.length == 0 || frameImage == null) {
                return;
            }
            // The index wraps by modulo: with 5 frames, index 7 shows frame 2.
            frameImage.setImageBitmap(frames[index++ % frames.length]);
            // 100 ms per frame, which is about 10 frames a second.
            handler.postDelayed(this, 100);
        }
    }

    final AnimationController animationController = new AnimationController();
    TextView titleView;
    TextView messageView;
    TextView detailView;
    TextView footerView;
    TextView captionView;
    /**
     * One drawable is the background of both pictures, so any change to it shows on both.
     */
    final GradientDrawable borderDrawable = new GradientDrawable();
    View frameView;
    View ovalFrame;
    ImageView imageView;
    private ImageView frameImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = GuidanceViews.text(getActivity(), true);
        titleView.setText(R.string.zoom_retry_header);
        root.addView(titleView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = GuidanceViews.text(getActivity(), false);
        messageView.setText(R.string.zoom_retry_message);
        root.addView(messageView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout pictures = new LinearLayout(getActivity());
        pictures.setOrientation(LinearLayout.HORIZONTAL);
        borderDrawable.setCornerRadius(BitmapUtils.dpToPx(8));
        // The stroke width arrives already in pixels. The colour comes from the active
        // customization.
        borderDrawable.setStroke(ThemeUtils.getStrokeWidth(), ThemeUtils.getImageBorderColor(getActivity()));
        FrameLayout ideal = new FrameLayout(getActivity());
        ovalFrame = ideal;
        ideal.setBackground(borderDrawable);
        imageView = new ImageView(getActivity());
        imageView.setImageResource(ThemeUtils.getRetryScreenImage(getActivity()));
        ideal.addView(imageView);
        FrameLayout last = new FrameLayout(getActivity());
        frameView = last;
        last.setBackground(borderDrawable);
        frameImage = new ImageView(getActivity());
        last.addView(frameImage);
        int size = Math.round(BitmapUtils.dpToPx(120));
        // Zero width with weight 1 each splits the row equally. Both pictures are 120 dp tall.
        pictures.addView(ideal, new LinearLayout.LayoutParams(0, size, 1f));
        pictures.addView(last, new LinearLayout.LayoutParams(0, size, 1f));
        root.addView(pictures, GuidanceViews.wide(size));
        detailView = GuidanceViews.text(getActivity(), false);
        detailView.setText(R.string.zoom_retry_detail);
        root.addView(detailView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        captionView = GuidanceViews.text(getActivity(), false);
        root.addView(captionView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView = GuidanceViews.text(getActivity(), false);
        root.addView(footerView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onDestroyView() {
        // Stopped before the view goes, so the handler no longer posts to an image view that has
        // left the screen.
        animationController.stop();
        super.onDestroyView();
    }
}
