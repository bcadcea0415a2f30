package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header and message of a guidance screen. READY_OVAL places them around the oval's bounds.
 */
public final class FeedbackCenterContentFragment extends Fragment {
    enum ScreenType {
        GENERIC,
        READY_OVAL
    }

    TextView headerTextView;
    TextView messageTextView;

    /**
     * Bounds of -1 mean there is no oval. Bottom is then not above top, so no gap is added.
     */
    static FeedbackCenterContentFragment create(String header, String message, ScreenType type) {
        return create(header, message, type, -1, -1);
    }

    static FeedbackCenterContentFragment create(String header, String message, ScreenType type, int ovalTop, int ovalBottom) {
        FeedbackCenterContentFragment fragment = new FeedbackCenterContentFragment();
        Bundle args = new Bundle();
        args.putString("header", header);
        args.putString("message", message);
        // Stored by name and parsed back with valueOf, which throws on an unknown name.
        args.putString("type", type.name());
        args.putInt("ovalTop", ovalTop);
        args.putInt("ovalBottom", ovalBottom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are required, so build this fragment through create.
        Bundle args = getArguments();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        headerTextView = GuidanceViews.text(getActivity(), true);
        headerTextView.setText(args.getString("header"));
        messageTextView = GuidanceViews.text(getActivity(), false);
        messageTextView.setText(args.getString("message"));
        root.addView(headerTextView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        // The gap only appears when the oval has positive height. Its height is ovalBottom minus
        // the top clamped at 0: top -20 and bottom 300 give 300 px.
        if (ScreenType.valueOf(args.getString("type")) == ScreenType.READY_OVAL && args.getInt("ovalBottom") > args.getInt("ovalTop")) {
            View gap = new View(getActivity());
            root.addView(gap, new LinearLayout.LayoutParams(1, args.getInt("ovalBottom") - Math.max(0, args.getInt("ovalTop"))));
        }
        root.addView(messageTextView, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }
}
