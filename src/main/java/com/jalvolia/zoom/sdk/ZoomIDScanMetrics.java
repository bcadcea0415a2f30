package com.jalvolia.zoom.sdk;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Pictures and encrypted payload of an ID scan.
 */
public final class ZoomIDScanMetrics implements Serializable {
    /**
     * Every field is serialized with the object. idScanSessionId and idScan stay null until set.
     */
    private String idScanSessionId;
    /**
     * Image lists start empty rather than null; a setter given null replaces that.
     */
    private ArrayList<SerializableBitmap> frontImages = new ArrayList<>();
    private ArrayList<SerializableBitmap> backImages = new ArrayList<>();
    private byte[] idScan;

    public String getIdScanSessionId() {
        return idScanSessionId;
    }

    public byte[] getIdScan() {
        return idScan;
    }

    void setIdScanSessionId(String idScanSessionId) {
        this.idScanSessionId = idScanSessionId;
    }

    ArrayList<SerializableBitmap> getFrontImages() {
        return frontImages;
    }

    void setFrontImages(ArrayList<SerializableBitmap> frontImages) {
        this.frontImages = frontImages;
    }

    ArrayList<SerializableBitmap> getBackImages() {
        return backImages;
    }

    void setBackImages(ArrayList<SerializableBitmap> backImages) {
        this.backImages = backImages;
    }

    void setIdScan(byte[] idScan) {
        this.idScan = idScan;
    }
}
