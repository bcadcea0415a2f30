package com.jalvolia.zoom.sdk;

import android.graphics.Rect;

/**
 * Where the cancel button sits. With CUSTOM, customLocation gives left and top margins and, in its
 * right and bottom fields, the width and height (all in dp).
 */
public final class ZoomCancelButtonCustomization {
    public enum ButtonLocation {
        TOP_LEFT,
        TOP_RIGHT,
        CUSTOM,
        DISABLED
    }

    public ButtonLocation location = ButtonLocation.TOP_LEFT;
    /**
     * Read only with CUSTOM. Its right and bottom hold width and height, not edges, so
     * Rect.width() does not give the width.
     */
    public Rect customLocation = null;
    public int customImage = 0;

    public void setLocation(ButtonLocation location) {
        this.location = location;
    }

    public void setCustomLocation(Rect customLocation) {
        this.customLocation = customLocation;
    }
}
