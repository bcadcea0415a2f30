package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the text and button views of the guidance screens from the guidance customization.
 */
final class GuidanceViews {
    private GuidanceViews() {
    }

    static TextView text(Context context, boolean header) {
        // Reads currentCustomization directly, not the lighting-mode or alternate one that
        // ThemeUtils may pick.
        ZoomGuidanceCustomization guidance = ZoomSDK.currentCustomization.guidanceCustomization;
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(guidance.foregroundColor);
        Typeface typeface = header ? guidance.headerFont : guidance.subtextFont;
        view.setTypeface(typeface);
        // Headers are 22 sp and other text is 16 sp. Every text view gets 12 dp of padding on each
        // side.
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, header ? 22 : 16);
        view.setLetterSpacing(header ? guidance.headerTextSpacing : guidance.subtextTextSpacing);
        int padding = Math.round(BitmapUtils.dpToPx(12));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    static ThemedZoomButton button(Context context, int textRes) {
        ZoomGuidanceCustomization guidance = ZoomSDK.currentCustomization.guidanceCustomization;
        ThemedZoomButton button = new ThemedZoomButton(context);
        button.setText(textRes);
        button.setTypeface(guidance.buttonFont);
        // -1 means unset and falls back to 18 sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, guidance.buttonTextSize == -1 ? 18 : guidance.buttonTextSize);
        button.setEnabled(true);
        return button;
    }

    static LinearLayout.LayoutParams wide(int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        int margin = Math.round(BitmapUtils.dpToPx(16));
        // 16 dp at the sides and half that above and below. Two stacked views end up 8 + 8 = 16 dp
        // apart.
        params.setMargins(margin, margin / 2, margin, margin / 2);
        return params;
    }
}
