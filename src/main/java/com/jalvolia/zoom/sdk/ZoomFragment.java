package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the guidance screens shown between attempts: a header, the oval, a content area
 * (centerContentFrameLayout) and an action button that moves the screen on (resumeRetry).
 */
abstract class ZoomFragment extends Fragment {
    TextView header;
    Button actionButton;
    Button nextButton;
    ZoomOvalView ovalView;
    private final Handler delayHandler = new Handler(Looper.getMainLooper());

    protected abstract void startRetry();

    protected abstract void stopTimers();

    protected abstract void resumeRetry();

    protected abstract void animateColors();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(ZoomSDK.currentCustomization.guidanceCustomization.backgroundColors);
        ovalView = new ZoomOvalView(getActivity());
        // Hidden until a subclass shows it. It is added first, so the column drawn over it keeps
        // the header and buttons on top.
        ovalView.setVisibility(View.INVISIBLE);
        root.addView(ovalView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        header = GuidanceViews.text(getActivity(), true);
        column.addView(header, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(getActivity());
        content.setId(R.id.centerContentFrameLayout);
        // Zero height with weight 1 gives the content area whatever space the header and buttons
        // leave.
        column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        actionButton = GuidanceViews.button(getActivity(), R.string.zoom_action_ok);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled before resumeRetry so a second tap cannot resume twice.
                actionButton.setEnabled(false);
                resumeRetry();
            }
        });
        column.addView(actionButton, GuidanceViews.wide(Math.round(BitmapUtils.dpToPx(56))));
        nextButton = GuidanceViews.button(getActivity(), R.string.zoom_action_im_ready);
        // Starts disabled, so until a subclass enables it only actionButton moves the screen on.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextButton.setEnabled(false);
                resumeRetry();
            }
        });
        column.addView(nextButton, GuidanceViews.wide(Math.round(BitmapUtils.dpToPx(56))));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fields above are set by now, so both hooks may use them.
        startRetry();
        animateColors();
    }

    @Override
    public void onDestroyView() {
        // Drops any runDelayed work still pending, so none of it runs against a destroyed view.
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /**
     * Runs on the main thread after delayMs, unless the view is destroyed first.
     */
    final void runDelayed(Runnable runnable, long delayMs) {
        delayHandler.postDelayed(runnable, delayMs);
    }

    /** Re-applies colours after the customization changed. */
    void refresh() {
        animateColors();
    }
}
