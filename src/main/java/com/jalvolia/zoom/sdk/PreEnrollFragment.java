package com.jalvolia.zoom.sdk;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The "get ready" screen before a session. Without camera permission its button asks for it;
 * with permission the button starts the session.
 */
public final class PreEnrollFragment extends Fragment {
    ZoomOvalView ovalView;
    private TextView header;
    private ThemedZoomButton readyButton;
    private boolean permissionGranted;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A missing bundle or key counts as NOT_DETERMINED, so the button asks for permission. The
        // status is compared by ordinal, so it must have been stored as
        // PermissionStatus.ordinal().
        int status = getArguments() == null ? ZoomActivity.PermissionStatus.NOT_DETERMINED.ordinal()
                : getArguments().getInt("PERMISSIONS_STATUS", ZoomActivity.PermissionStatus.NOT_DETERMINED.ordinal());
        permissionGranted = status == ZoomActivity.PermissionStatus.GRANTED.ordinal();
        FrameLayout root = new FrameLayout(getActivity());
        root.setBackgroundColor(ZoomSDK.currentCustomization.guidanceCustomization.backgroundColors);
        // Added first so that the text column draws over the oval.
        ovalView = new ZoomOvalView(getActivity());
        root.addView(ovalView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(getActivity());
        column.setOrientation(LinearLayout.VERTICAL);
        header = GuidanceViews.text(getActivity(), true);
        header.setText(R.string.zoom_instructions_header_ready);
        column.addView(header, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView message = GuidanceViews.text(getActivity(), false);
        message.setText(R.string.zoom_instructions_message_ready);
        column.addView(message, GuidanceViews.wide(ViewGroup.LayoutParams.WRAP_CONTENT));
        View spacer = new View(getActivity());
        // Zero height with weight 1 takes the leftover space and pushes the button to the bottom.
        column.addView(spacer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        readyButton = GuidanceViews.button(getActivity(), permissionGranted ? R.string.zoom_action_im_ready : R.string.zoom_action_allow_camera);
        readyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReadyClicked();
            }
        });
        column.addView(readyButton, GuidanceViews.wide(Math.round(BitmapUtils.dpToPx(56))));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ovalView.show();
        return root;
    }

    private void onReadyClicked() {
        ZoomActivity activity = (ZoomActivity) getActivity();
        // Null once the fragment is detached. A late click then does nothing.
        if (activity == null) {
            return;
        }
        if (permissionGranted) {
            // Disabled first so that a second tap cannot start the session twice.
            readyButton.setEnabled(false);
            activity.onReadyScreenComplete();
        } else {
            activity.requestCameraPermission();
        }
    }

    /** The camera may be used now: the button starts the session. */
    void onCameraPermissionGranted() {
        // Only the label changes. The next tap starts the session instead of asking for permission
        // again.
        permissionGranted = true;
        if (readyButton != null) {
            readyButton.setText(R.string.zoom_action_im_ready);
        }
    }

    /** Re-applies colours after the customization changed. */
    void refresh() {
        View view = getView();
        // getView is null before the view exists and after it is destroyed. In that case only the
        // held fields are updated.
        if (view != null) {
            view.setBackgroundColor(ZoomSDK.currentCustomization.guidanceCustomization.backgroundColors);
        }
        if (header != null) {
            header.setTextColor(ZoomSDK.currentCustomization.guidanceCustomization.foregroundColor);
        }
        if (readyButton != null) {
            // Keeps the enabled state as it is and only calls setEnabled again.
            readyButton.setEnabled(readyButton.isEnabled());
        }
    }
}
