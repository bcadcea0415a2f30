package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A rental location. Branches carry the id of their main location in OwningLocationId; main
 * locations have 0 there. DropOffLocations lists where a car picked up here may be returned.
 */
public class Location implements Parcelable {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    @SerializedName("OwningLocationId")
    @Expose
    private Integer owningLocationId;
    @SerializedName("DropOffLocations")
    @Expose
    private List<Location> dropOffLocations;

    /**
     * No-arg constructor that Gson uses to build instances before it sets the fields from JSON.
     */
    public Location() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field on
     * only one side misreads everything after it.
     */
    protected Location(Parcel in) {
        // A 0 byte marks a null id. Any other byte means an int follows.
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readInt();
        }
        locationName = in.readString();
        // The same marker scheme keeps a null owner apart from the 0 that main locations carry.
        if (in.readByte() == 0) {
            owningLocationId = null;
        } else {
            owningLocationId = in.readInt();
        }
        // Nested drop-off locations are rebuilt through this same CREATOR. A list written as null
        // comes back as null.
        dropOffLocations = in.createTypedArrayList(Location.CREATOR);
    }

    /**
     * Android finds this field by the exact public static name CREATOR when rebuilding parcelled
     * instances.
     */
    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationId);
        }
        dest.writeString(locationName);
        if (owningLocationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(owningLocationId);
        }
        // Each drop-off location writes its own fields and its own drop-off list, so writing
        // recurses through nested lists.
        dest.writeTypedList(dropOffLocations);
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

    public Integer getOwningLocationId() {
        return owningLocationId;
    }

    public void setOwningLocationId(Integer owningLocationId) {
        this.owningLocationId = owningLocationId;
    }

    public List<Location> getDropOffLocations() {
        return dropOffLocations;
    }

    public void setDropOffLocations(List<Location> dropOffLocations) {
        this.dropOffLocations = dropOffLocations;
    }
}
