package com.jalvolia.zoom.sdk;

/**
 * Frame around the camera preview. -1 means "derive it" for sizeRatio, topMargin and cornerRadius.
 */
public final class ZoomFrameCustomization {
    /**
     * 0 is ARGB 0x00000000, a fully transparent background.
     */
    public int backgroundColor = 0;
    public int borderWidth = -1;
    public int borderColor = 0xFFFFFFFF;
    public float sizeRatio = -1.0f;
    public int topMargin = -1;
    public int cornerRadius = -1;
    public int elevation = 0;
}
