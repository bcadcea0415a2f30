/*
 * Holds a vehicle type's id, name, image, location and its door, bag and seat counts. Gson fills
 * it from JSON, and Android can pass it between components as a Parcelable. writeToParcel and the
 * Parcel constructor work as a pair and must write and read the same fields in the same order,
 * because a Parcel carries no field names. Each nullable Integer is preceded by a presence byte so
 * that null survives the round trip, while the two Strings are written directly. CREATOR is the
 * hook Android calls to rebuild single instances and arrays from a Parcel.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleType implements Parcelable {
    /**
     * Every numeric field is a boxed Integer, so an absent JSON key or a parcelled null stays null
     * instead of turning into 0.
     */
    @Expose
    @SerializedName("VehicleTypeId")
    private Integer vehicleTypeId;
    @Expose
    @SerializedName("VehicleTypeName")
    private String vehicleTypeName;
    @Expose
    @SerializedName("VehicleTypeImage")
    private String vehicleTypeImage;
    @Expose
    @SerializedName("LocationId")
    private Integer locationId;
    @Expose
    @SerializedName("NumberOfDoors")
    private Integer numberOfDoors;
    @Expose
    @SerializedName("NumberOfBagsSmall")
    private Integer numberOfBagsSmall;
    @Expose
    @SerializedName("NumberOfBagsLarge")
    private Integer numberOfBagsLarge;
    @Expose
    @SerializedName("NumberOfSeats")
    private Integer numberOfSeats;

    public VehicleType(Integer vehicleTypeId, String vehicleTypeName,
                       String vehicleTypeImage, Integer locationId,
                       Integer numberOfDoors, Integer numberOfBagsSmall,
                       Integer numberOfBagsLarge, Integer numberOfSeats) {
        this.vehicleTypeId = vehicleTypeId;
        this.vehicleTypeName = vehicleTypeName;
        this.vehicleTypeImage = vehicleTypeImage;
        this.locationId = locationId;
        this.numberOfDoors = numberOfDoors;
        this.numberOfBagsSmall = numberOfBagsSmall;
        this.numberOfBagsLarge = numberOfBagsLarge;
        this.numberOfSeats = numberOfSeats;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the id, the two strings, then location,
     * doors, small bags, large bags and seats. A presence byte of 0 means the writer stored null
     * and wrote no int, so the int read is skipped.
     */
    protected VehicleType(Parcel in) {
        if (in.readByte() == 0) {
            vehicleTypeId = null;
        } else {
            vehicleTypeId = in.readInt();
        }
        // readString returns null for a null that writeString stored, so the strings need no
        // presence byte.
        vehicleTypeName = in.readString();
        vehicleTypeImage = in.readString();
        if (in.readByte() == 0) {
            locationId = null;
        } else {
            locationId = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfDoors = null;
        } else {
            numberOfDoors = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfBagsSmall = null;
        } else {
            numberOfBagsSmall = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfBagsLarge = null;
        } else {
            numberOfBagsLarge = in.readInt();
        }
        if (in.readByte() == 0) {
            numberOfSeats = null;
        } else {
            numberOfSeats = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as the single byte 0. Otherwise the byte 1 is followed by the
        // value, so numberOfDoors of 4 becomes 1 then 4. Each Integer below repeats this pattern.
        if (vehicleTypeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleTypeId);
        }
        // The strings go in directly because writeString encodes null itself. Their position
        // between the id and locationId must match the reading constructor.
        dest.writeString(vehicleTypeName);
        dest.writeString(vehicleTypeImage);
        if (locationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(locationId);
        }
        if (numberOfDoors == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfDoors);
        }
        if (numberOfBagsSmall == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfBagsSmall);
        }
        if (numberOfBagsLarge == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfBagsLarge);
        }
        if (numberOfSeats == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(numberOfSeats);
        }
    }

    /**
     * Android looks up this static field by name to unmarshal VehicleType. newArray supplies typed
     * arrays when an array of them is read.
     */
    public static final Creator<VehicleType> CREATOR = new Creator<VehicleType>() {
        @Override
        public VehicleType createFromParcel(Parcel in) {
            return new VehicleType(in);
        }

        @Override
        public VehicleType[] newArray(int size) {
            return new VehicleType[size];
        }
    };

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleTypeImage() {
        return vehicleTypeImage;
    }

    public void setVehicleTypeImage(String vehicleTypeImage) {
        this.vehicleTypeImage = vehicleTypeImage;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getNumberOfDoors() {
        return numberOfDoors;
    }

    public void setNumberOfDoors(Integer numberOfDoors) {
        this.numberOfDoors = numberOfDoors;
    }

    public Integer getNumberOfBagsSmall() {
        return numberOfBagsSmall;
    }

    public void setNumberOfBagsSmall(Integer numberOfBagsSmall) {
        this.numberOfBagsSmall = numberOfBagsSmall;
    }

    public Integer getNumberOfBagsLarge() {
        return numberOfBagsLarge;
    }

    public void setNumberOfBagsLarge(Integer numberOfBagsLarge) {
        this.numberOfBagsLarge = numberOfBagsLarge;
    }

    public Integer getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(Integer numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }
}
