package com.jalvolia.zoom.sdk;

import android.graphics.Typeface;

/**
 * Feedback bar shown above the oval during a session. A topMargin of -1 centres it.
 */
public final class ZoomFeedbackCustomization {
    /**
     * Colours are ARGB ints: 0xFF1B1B1B is opaque dark grey and 0xFFFFFFFF opaque white.
     */
    public int backgroundColors = 0xFF1B1B1B;
    public int cornerRadius = -1;
    public int elevation = 0;
    public int textColor = 0xFFFFFFFF;
    public Typeface textFont = Typeface.DEFAULT_BOLD;
    public int textSize = -1;
    public float textSpacing = 0f;
    public int topMargin = -1;
    public boolean enablePulsatingText = true;
}
