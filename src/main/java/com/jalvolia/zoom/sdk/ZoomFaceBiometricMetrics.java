package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Data a face session produced: the encrypted face map and the audit-trail images. The arrays are
 * large, so they cross parcels through ParcelCache as handles instead of being copied.
 */
public final class ZoomFaceBiometricMetrics implements Parcelable {
    public static final Creator<ZoomFaceBiometricMetrics> CREATOR = new Creator<ZoomFaceBiometricMetrics>() {
        @Override
        public ZoomFaceBiometricMetrics createFromParcel(Parcel parcel) {
            return new ZoomFaceBiometricMetrics(parcel);
        }

        @Override
        public ZoomFaceBiometricMetrics[] newArray(int size) {
            return new ZoomFaceBiometricMetrics[size];
        }
    };

    private byte[] faceMap;
    private byte[][] auditTrail;
    private byte[][] rawAuditTrail;
    private ArrayList<SerializableBitmap> auditTrailImages;
    private ArrayList<ArrayList<SerializableBitmap>> auditTrailImageSets;
    private ArrayList<SerializableBitmap> additionalImages;

    /**
     * Every field starts null, and the getters return null until the session sets them.
     */
    public ZoomFaceBiometricMetrics() {
    }

    /**
     * Reads the six fields in exactly the order writeToParcel writes them; reordering or adding a
     * field must change both.
     */
    private ZoomFaceBiometricMetrics(Parcel parcel) {
        faceMap = ParcelCache.readFromParcel(parcel);
        auditTrail = ParcelCache.readFromParcel(parcel);
        rawAuditTrail = ParcelCache.readFromParcel(parcel);
        auditTrailImages = ParcelCache.readFromParcel(parcel);
        auditTrailImageSets = ParcelCache.readFromParcel(parcel);
        additionalImages = ParcelCache.readFromParcel(parcel);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each call writes a handle for one field, not its bytes; the data itself stays in
        // ParcelCache.
        ParcelCache.writeToParcel(faceMap, parcel);
        ParcelCache.writeToParcel(auditTrail, parcel);
        ParcelCache.writeToParcel(rawAuditTrail, parcel);
        ParcelCache.writeToParcel(auditTrailImages, parcel);
        ParcelCache.writeToParcel(auditTrailImageSets, parcel);
        ParcelCache.writeToParcel(additionalImages, parcel);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /** The encrypted face map, or null when none was produced. */
    public byte[] getFaceMap() {
        return faceMap;
    }

    /** Audit-trail images as encoded pictures (one per kept frame), or null. */
    public byte[][] getAuditTrail() {
        return auditTrail;
    }

    public byte[][] getRawAuditTrail() {
        return rawAuditTrail;
    }

    /**
     * Setters keep the caller's array and getters return it as is; neither copies.
     */
    void setFaceMap(byte[] faceMap) {
        this.faceMap = faceMap;
    }

    void setAuditTrail(byte[][] auditTrail) {
        this.auditTrail = auditTrail;
    }

    void setRawAuditTrail(byte[][] rawAuditTrail) {
        this.rawAuditTrail = rawAuditTrail;
    }

    void setAuditTrailImages(ArrayList<SerializableBitmap> auditTrailImages) {
        this.auditTrailImages = auditTrailImages;
    }

    void setAuditTrailImageSets(ArrayList<ArrayList<SerializableBitmap>> auditTrailImageSets) {
        this.auditTrailImageSets = auditTrailImageSets;
    }

    void setAdditionalImages(ArrayList<SerializableBitmap> additionalImages) {
        this.additionalImages = additionalImages;
    }
}
