package com.jalvolia.zoom.sdk;

/**
 * The face oval and its progress ring. A progressRadialOffset of -1 is derived from the strokes.
 */
public final class ZoomOvalCustomization {
    public int strokeColor = 0xFFFFFFFF;
    public int strokeWidth = -1;
    public int progressColor1 = 0xFF2196F3;
    public int progressColor2 = 0xFF64B5F6;
    public int progressStrokeWidth = -1;
    /**
     * -1 derives it from strokeWidth and progressStrokeWidth, so changing either moves the ring.
     */
    public int progressRadialOffset = -1;
    /** Shows the oval at once instead of fading it in. */
    public boolean instantOval = false;
}
