package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

public final class ZoomResultScreenCustomization {
    public int backgroundColors = 0xFFFFFFFF;
    public int foregroundColor = 0xFF1B1B1B;
    public boolean showUploadProgressBar = true;
    public Typeface messageFont = Typeface.DEFAULT_BOLD;
    public int messageTextSize = 18;
    public float messageTextSpacing = 0f;
    public int resultAnimationBackgroundColor = 0xFF2196F3;
    public int resultAnimationForegroundColor = 0xFFFFFFFF;
    /**
     * 0 is never a valid Android resource ID, so both background images and the indicator image
     * are unset by default.
     */
    public int resultAnimationSuccessBackgroundImage = 0;
    public int resultAnimationUnsuccessBackgroundImage = 0;
    public int customActivityIndicatorImage = 0;
    public int customActivityIndicatorRotationInterval = 1000;
}
