package com.jalvolia.zoom.sdk;

public enum ZoomIDType {
    ID_CARD,
    PASSPORT,
    /**
     * Stands for no ID type having been chosen.
     */
    NOT_SELECTED
}
