package com.jalvolia.zoom.sdk;

public final class ZoomOverlayCustomization {
    public int backgroundColor = 0xFFFFFFFF;
    /**
     * 0 is never a valid Android resource ID, so no branding image is set by default.
     */
    public int brandingImage = 0;
    public boolean showBrandingImage = true;
}
