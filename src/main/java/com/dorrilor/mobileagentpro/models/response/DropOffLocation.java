package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The drop-off location of a reservation or rental.
 */
public class DropOffLocation implements Parcelable {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("LocationName")
    @Expose
    private String locationName;

    public DropOffLocation() {
    }

    /**
     * Reads in the same order writeToParcel writes: the flag byte, the int only when the flag is
     * non-zero, then the name.
     */
    protected DropOffLocation(Parcel in) {
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readInt();
        }
        locationName = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final Creator<DropOffLocation> CREATOR = new Creator<DropOffLocation>() {
        @Override
        public DropOffLocation createFromParcel(Parcel in) {
            return new DropOffLocation(in);
        }

        @Override
        public DropOffLocation[] newArray(int size) {
            return new DropOffLocation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag byte lets a null id survive; writing the int alone would unbox null and throw.
        // An id of 7 writes 1, 7, then the name.
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationId);
        }
        dest.writeString(locationName);
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }
}
