/*
 * Carries a session's status, face metrics, session count and session ID, and moves them across
 * Android Parcels. writeToParcel and the private Parcel constructor must handle the fields in the
 * same order: status name, metrics, count, ID. The package-private constructor sets only status
 * and metrics, and the count and ID are filled in later through their setters.
 */
package com.jalvolia.zoom.sdk;

import android.os.Parcel;
import android.os.Parcelable;

public final class ZoomSessionResult implements Parcelable {
    public static final Creator<ZoomSessionResult> CREATOR = new Creator() {
        @Override
        public final Object[] newArray(int size) {
            return new ZoomSessionResult[size];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // The byte argument only selects the overload that forwards to the private Parcel
            // constructor.
            return new ZoomSessionResult(parcel, ((byte) 0));
        }
    };
    private ZoomFaceBiometricMetrics faceMetrics;
    private int countOfZoomSessionsPerformed;
    private String sessionId;
    private ZoomSessionStatus status;

    ZoomSessionResult(Parcel parcel, byte unused) {
        this(parcel);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Status is written by enum name, so a null status throws here, and reading back relies on
        // valueOf finding that same constant name.
        parcel.writeString(this.status.name());
        parcel.writeParcelable(this.faceMetrics, 0);
        parcel.writeInt(this.countOfZoomSessionsPerformed);
        parcel.writeString(this.sessionId);
    }

    private ZoomSessionResult(Parcel parcel) {
        super();
        this.status = ZoomSessionStatus.valueOf(parcel.readString());
        this.faceMetrics = parcel.readParcelable(ZoomFaceBiometricMetrics.class.getClassLoader());
        this.countOfZoomSessionsPerformed = parcel.readInt();
        this.sessionId = parcel.readString();
    }

    ZoomSessionResult(ZoomSessionStatus status, ZoomFaceBiometricMetrics faceMetrics) {
        super();
        this.status = status;
        this.faceMetrics = faceMetrics;
    }

    public final ZoomSessionStatus getStatus() {
        return this.status;
    }

    public final ZoomFaceBiometricMetrics getFaceMetrics() {
        return this.faceMetrics;
    }

    public final Integer getCountOfZoomSessionsPerformed() {
        return Integer.valueOf(this.countOfZoomSessionsPerformed);
    }

    final void setCountOfZoomSessionsPerformed(Integer count) {
        // Unboxing means a null count throws NullPointerException.
        this.countOfZoomSessionsPerformed = count.intValue();
    }

    public final String getSessionId() {
        return this.sessionId;
    }

    final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
