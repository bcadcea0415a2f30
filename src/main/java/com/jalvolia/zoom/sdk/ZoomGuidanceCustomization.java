package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * Guidance screens (ready, retry, camera permission) and their buttons. Image ids of 0 are resolved
 * to the SDK's own drawables when a session starts.
 */
public final class ZoomGuidanceCustomization {
    /**
     * ZoomFragment and VersionWarningFragment both paint their root with this colour.
     */
    public int backgroundColors = 0xFFFFFFFF;
    public int foregroundColor = 0xFF1B1B1B;
    public Typeface headerFont = Typeface.DEFAULT_BOLD;
    public Typeface subtextFont = Typeface.DEFAULT;
    public Typeface buttonFont = Typeface.DEFAULT_BOLD;
    public float headerTextSpacing = 0f;
    public float subtextTextSpacing = 0f;
    public int buttonCornerRadius = -1;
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
    public int buttonTextSize = -1;
    public float buttonRelativeWidth = -1f;
    public int cameraPermissionsScreenImage = 0;
    public int retryScreenIdealZoomImage = 0;
    public int retryScreenImageBorderColor = 0xFF1B1B1B;
    public int retryScreenOvalStrokeColor = 0xFF1B1B1B;
    public boolean showRetryViews = true;
    public boolean showCenterContent = true;
}
