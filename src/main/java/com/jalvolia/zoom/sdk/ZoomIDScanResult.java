package com.jalvolia.zoom.sdk;

import java.io.Serializable;

/**
 * Outcome of the ID-scan part of a session.
 */
public final class ZoomIDScanResult implements Serializable {
    /**
     * The fields are final and the constructor is package-private, so only SDK code builds a
     * result and its fields are never reassigned.
     */
    private final ZoomIDScanStatus status;
    private final ZoomIDType idType;
    private final ZoomIDScanMetrics metrics;

    ZoomIDScanResult(ZoomIDScanStatus status, ZoomIDType idType, ZoomIDScanMetrics metrics) {
        this.status = status;
        this.idType = idType;
        this.metrics = metrics;
    }

    public ZoomIDScanStatus getZoomIDScanStatus() {
        return status;
    }

    public ZoomIDType getZoomIDType() {
        return idType;
    }

    public ZoomIDScanMetrics getIDScanMetrics() {
        return metrics;
    }
}
