/*
 * A button that restyles itself on every setEnabled call. Colors come from the alternate
 * customization when it is active and from the current one otherwise, using the id-scan section
 * after setupButtonForIdentityCheck and the guidance section before it. Each call reloads the
 * enabled and disabled drawables, picks one by the new state, applies fill, border and text color,
 * and then passes the state to the superclass.
 */
package com.jalvolia.zoom.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

class ThemedZoomButton extends AppCompatButton {

    /**
     * Once set there is no way to clear it, so id-scan styling applies for the rest of the
     * button's life.
     */
    private boolean identityCheckMode = false;

    public ThemedZoomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public ThemedZoomButton(Context context) {
        super(context);
    }
    public ThemedZoomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Re-running setEnabled with the unchanged state applies id-scan styling at once.
     */
    public void setupButtonForIdentityCheck() {
        identityCheckMode = true;
        setEnabled(isEnabled());
    }


    /**
     * These fields keep the values applied by the latest setEnabled call and are read only there;
     * textColorNormal actually holds the border color.
     */
    private int    textColor;
    private int    textColorNormal;
    private int    backgroundColor;
    private Drawable disabledBackground;
    private Drawable enabledBackground;
    private int    strokeWidthPx;
    private int    cornerRadiusPx;

    @Override
    public void setEnabled(boolean newEnabledState) {
        Context context = getContext();
        Drawable drawable;
        // Both drawables are loaded on every call, so styling is never carried over from an
        // earlier state.
        enabledBackground = ContextCompat.getDrawable(context, R.drawable.zoom_button_background);
        disabledBackground = ContextCompat.getDrawable(context, R.drawable.zoom_button_disabled_background);

        drawable = ( newEnabledState ? enabledBackground : disabledBackground );
        if (identityCheckMode) {
            textColor  = ThemeUtils.resolveColor(context, newEnabledState ? (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonTextNormalColor : (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonTextDisabledColor);

            backgroundColor = ThemeUtils.resolveColor(context, newEnabledState ? (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonBackgroundNormalColor : (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonBackgroundDisabledColor);
            textColorNormal = ThemeUtils.resolveColor(context, (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).idScanCustomization.buttonBorderColor);
            strokeWidthPx = ThemeUtils.getIdScanButtonBorderWidth();
            cornerRadiusPx = ThemeUtils.getIdScanButtonCornerRadius();
        }
        else {
            textColor  = ThemeUtils.resolveColor(context, newEnabledState ? (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextNormalColor : (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonTextDisabledColor);

            backgroundColor = ThemeUtils.resolveColor(context, newEnabledState ? (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBackgroundNormalColor : (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBackgroundDisabledColor);
            textColorNormal = ThemeUtils.resolveColor(context, (ZoomSDK.isAlternateCustomizationActive() ? ZoomSDK.alternateCustomization : ZoomSDK.currentCustomization).guidanceCustomization.buttonBorderColor);
            strokeWidthPx = ThemeUtils.getButtonBorderWidth();
            cornerRadiusPx = ThemeUtils.getButtonCornerRadius();
        }

        setTextColor(textColor);
        ThemeUtils.applyBackgroundColor(context, this,  drawable, backgroundColor);   // fill behind there
        // Border width and corner radius are scaled by the current customization's sizeRatio even
        // when the alternate customization supplied the colors.
        ThemeUtils.applyBorder(context, this, drawable, textColorNormal, Math.round(BitmapUtils.dpToPx(strokeWidthPx) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio), BitmapUtils.dpToPx(cornerRadiusPx) * ZoomSDK.currentCustomization.frameCustomization.sizeRatio);   // add the stroke on top
        setBackground(drawable);

        // The superclass call comes last, after the styling for the new state is in place.
        super.setEnabled(newEnabledState);

    }
}
