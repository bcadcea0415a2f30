/*
 * Vehicle record that Gson fills from JSON and that Android passes between components as a
 * Parcelable. Three constructors build partial instances, leaving every reference field they do
 * not set null and the int ids at 0. The Parcel constructor and writeToParcel work as a pair: they
 * read and write the same fields in the same order, with a presence byte ahead of each nullable
 * Integer, so a field added to one must be added at the same position in the other.
 * getFuelLevelInNumbers turns the text fuel level into an integer.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vehicle implements Parcelable
{
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("AssignedId")
    @Expose
    private String assignedId;
    @SerializedName("MakeName")
    @Expose
    private String makeName;
    @SerializedName("ModelName")
    @Expose
    private String modelName;
    @SerializedName("VehicleName")
    @Expose
    private String vehicleName;
    @SerializedName("VehicleOdometer")
    @Expose
    private Integer vehicleOdometer;
    @SerializedName("FuelLevel")
    @Expose
    private String fuelLevel;
    @SerializedName("VehicleImage")
    @Expose
    private String vehicleImage;
    @SerializedName("LicenserNumber")
    @Expose
    private String licenserNumber;
    @SerializedName("YearMade")
    @Expose
    private String yearMade;
    @SerializedName("VehicleDescription")
    @Expose
    private String vehicleDescription;
    @SerializedName("PlateType")
    @Expose
    private String plateType;
    @SerializedName("Memo")
    @Expose
    private String memo;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("VehicleType")
    @Expose
    private String vehicleType;
    /**
     * Primitive int, so a missing LocationId key leaves it at 0.
     */
    @SerializedName("LocationId")
    @Expose
    private int locationId;

    private int vehicleTypeId;

    /**
     * Leaves plateType, memo, status and vehicleType null and both int ids at 0.
     */
    public Vehicle(Integer vehicleId, String assignedId, String makeName, String modelName, String vehicleName, Integer vehicleOdometer, String fuelLevel, String vehicleImage, String licenserNumber, String yearMade, String vehicleDescription)
    {
        this.vehicleId = vehicleId;
        this.assignedId = assignedId;
        this.makeName = makeName;
        this.modelName = modelName;
        this.vehicleName = vehicleName;
        this.vehicleOdometer = vehicleOdometer;
        this.fuelLevel = fuelLevel;
        this.vehicleImage = vehicleImage;
        this.licenserNumber = licenserNumber;
        this.yearMade = yearMade;
        this.vehicleDescription = vehicleDescription;
    }

    /**
     * Minimal instance with id, assigned id, odometer and fuel level only; every other field is
     * null or 0.
     */
    public Vehicle(Integer vehicleId, String assignedId, Integer vehicleOdometer, String fuelLevel)
    {
        this.vehicleId = vehicleId;
        this.assignedId = assignedId;
        this.vehicleOdometer = vehicleOdometer;
        this.fuelLevel = fuelLevel;
    }

    public Vehicle(Integer vehicleId, String assignedId)
    {
        this.vehicleId = vehicleId;
        this.assignedId = assignedId;
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; a change to one order
     * without the other would shift every later read onto the wrong data.
     */
    protected Vehicle(Parcel in) {
        // Presence byte: 0 means the Integer was null, and any other value means an int follows.
        if (in.readByte() == 0) {
            vehicleId = null;
        } else {
            vehicleId = in.readInt();
        }
        // readString gives back null where writeString wrote null, so the String fields need no
        // presence byte.
        assignedId = in.readString();
        makeName = in.readString();
        modelName = in.readString();
        vehicleName = in.readString();
        if (in.readByte() == 0) {
            vehicleOdometer = null;
        } else {
            vehicleOdometer = in.readInt();
        }
        fuelLevel = in.readString();
        vehicleImage = in.readString();
        licenserNumber = in.readString();
        yearMade = in.readString();
        vehicleDescription = in.readString();
        plateType = in.readString();
        memo = in.readString();
        status = in.readString();
        vehicleType = in.readString();
        // Plain ints with no presence byte, matching the last two writeInt calls in writeToParcel.
        locationId = in.readInt();
        vehicleTypeId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 0 for null, or 1 followed by the value, because writeInt cannot take a null
        // Integer and unboxing it would throw.
        if (vehicleId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleId);
        }
        dest.writeString(assignedId);
        dest.writeString(makeName);
        dest.writeString(modelName);
        dest.writeString(vehicleName);
        if (vehicleOdometer == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(vehicleOdometer);
        }
        dest.writeString(fuelLevel);
        dest.writeString(vehicleImage);
        dest.writeString(licenserNumber);
        dest.writeString(yearMade);
        dest.writeString(vehicleDescription);
        dest.writeString(plateType);
        dest.writeString(memo);
        dest.writeString(status);
        dest.writeString(vehicleType);
        dest.writeInt(locationId);
        dest.writeInt(vehicleTypeId);
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel 
                                                  in) {
            return new Vehicle (in);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public String getAssignedId() {
        return assignedId;
    }

    public void setAssignedId(String assignedId) {
        this.assignedId = assignedId;
    }

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public Integer getVehicleOdometer() {
        return vehicleOdometer;
    }

    public void setVehicleOdometer(Integer vehicleOdometer) {
        this.vehicleOdometer = vehicleOdometer;
    }

    public String getFuelLevel() {
        return fuelLevel;
    }

    public void setFuelLevel(String fuelLevel) {
        this.fuelLevel = fuelLevel;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

    public String getLicenserNumber() {
        return licenserNumber;
    }

    public void setLicenserNumber(String licenserNumber) {
        this.licenserNumber = licenserNumber;
    }

    public String getYearMade() {
        return yearMade;
    }

    public void setYearMade(String yearMade) {
        this.yearMade = yearMade;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public void setVehicleDescription(String vehicleDescription) {
        this.vehicleDescription = vehicleDescription;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public int getVehicleTypeId() { return vehicleTypeId; }

    public void setVehicleTypeId(int vehicleTypeId) { this.vehicleTypeId = vehicleTypeId; }

    public int getLocationId() {
        return locationId;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }


    /**
     * Reads the leading number of fuelLevel. With a slash, only the part before the first '/' is
     * parsed, so "3/4" gives 3 and "/4" gives 0; without one, the whole string is parsed, so "6"
     * gives 6. Null and empty strings give 0. Other text, such as "F" or "3 /4" with its space,
     * makes Integer.parseInt throw NumberFormatException.
     */
    public int getFuelLevelInNumbers()
    {
        if(fuelLevel == null)
            return 0;

        int gasTank = 0;
        if (fuelLevel.contains("/"))
        {
            if (fuelLevel != null && fuelLevel.indexOf('/') != -1)
            {
                String gasLevel = fuelLevel.substring(0, fuelLevel.indexOf('/'));
                // Handles a value that starts with '/', which would otherwise parse an empty
                // string and throw.
                if (gasLevel.length() != 0)
                {
                    gasTank = Integer.parseInt(gasLevel);
                }
            }
        }
        else
        {

            if (!fuelLevel.isEmpty())
            {
                gasTank = Integer.parseInt(fuelLevel);
            }
        }

        return gasTank;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
