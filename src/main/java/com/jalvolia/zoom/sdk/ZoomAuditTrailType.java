package com.jalvolia.zoom.sdk;

/**
 * Resolution of the audit-trail images the engine keeps for a session.
 */
public enum ZoomAuditTrailType {
    DISABLED,
    FULL_RESOLUTION,
    /**
     * Images at a height of 640, as against full camera resolution.
     */
    HEIGHT_640
}
