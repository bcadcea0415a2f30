package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * ID-scan screens: type selection, capture and review.
 */
public final class ZoomIDScanCustomization {
    /**
     * These mirror ZoomGuidanceCustomization but apply only to the ID-scan screens, so both need
     * setting for a consistent look.
     */
    public Typeface headerFont = Typeface.DEFAULT_BOLD;
    public Typeface subtextFont = Typeface.DEFAULT;
    public Typeface buttonFont = Typeface.DEFAULT_BOLD;
    public Typeface captureScreenFocusMessageFont = Typeface.DEFAULT;
    public float headerTextSpacing = 0f;
    public float subtextTextSpacing = 0f;
    public float buttonTextSpacing = 0f;
    public float captureScreenFocusMessageTextSpacing = 0f;
    /**
     * Unlike the guidance screens, text sizes here have fixed defaults rather than -1.
     */
    public int headerTextSize = 24;
    public int subtextTextSize = 16;
    public int buttonTextSize = 18;
    public int captureScreenFocusMessageTextSize = 14;
    public float buttonRelativeWidth = -1f;
    public int buttonBackgroundNormalColor = 0xFF2196F3;
    public int buttonBackgroundHighlightColor = 0xFF1565C0;
    public int buttonBackgroundDisabledColor = 0xFFB0BEC5;
    public int buttonTextNormalColor = 0xFFFFFFFF;
    public int buttonTextHighlightColor = 0xFFFFFFFF;
    public int buttonTextDisabledColor = 0xFF546E7A;
    /**
     * Alpha is 0, so buttons show no border by default.
     */
    public int buttonBorderColor = 0x00000000;
    public int captureScreenTextBackgroundColor = 0xFFFFFFFF;
    public int captureScreenTextBackgroundBorderColor = 0xFF1B1B1B;
    public int reviewScreenTextBackgroundColor = 0xFFFFFFFF;
    public int reviewScreenTextBackgroundBorderColor = 0xFF1B1B1B;
    public int captureFrameStrokeWidth = -1;
    public int captureFrameCornerRadius = -1;
    public int captureFrameStrokeColor = 0xFFFFFFFF;
    /**
     * The capture screen defaults to dark (0xFF1B1B1B), while the text boxes on it default to
     * white.
     */
    public int captureScreenBackgroundColor = 0xFF1B1B1B;
    public int selectionScreenBrandingImage = 0;
    public boolean showSelectionScreenBrandingImage = true;
    public int activeTorchButtonImage = 0;
    public int inactiveTorchButtonImage = 0;
}
