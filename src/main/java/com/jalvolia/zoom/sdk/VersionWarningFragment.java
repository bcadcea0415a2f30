package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user this SDK version is out of date; OK goes on to the session.
 */
public final class VersionWarningFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ZoomSDK.currentCustomization.guidanceCustomization.backgroundColors);
        TextView text = GuidanceViews.text(getActivity(), true);
        text.setText(R.string.zoom_version_warning_message);
        // Zero height with weight 1 gives the message all the height the button leaves.
        root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        final ThemedZoomButton ok = GuidanceViews.button(getActivity(), R.string.zoom_action_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled first, so repeated taps report the dismissal only once.
                ok.setEnabled(false);
                ZoomActivity activity = (ZoomActivity) getActivity();
                // This is null once the fragment is detached, and the tap is then dropped. The
                // host must be a ZoomActivity or the cast fails.
                if (activity != null) {
                    activity.onVersionWarningDismissed();
                }
            }
        });
        root.addView(ok, GuidanceViews.wide(Math.round(BitmapUtils.dpToPx(56))));
        return root;
    }
}
