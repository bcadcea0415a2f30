package com.jalvolia.zoom.sdk;

/**
 * What follows a face result: no ID scan, the ID-type selection screen, or a preselected ID type.
 */
public enum ZoomIDScanNextStep {
    SKIP,
    SELECTION_SCREEN,
    /**
     * The SELECT_ values bypass the selection screen with the type already chosen.
     */
    SELECT_ID_CARD,
    SELECT_PASSPORT
}
