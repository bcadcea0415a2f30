/*
 * Holds one vehicle's details, either read from JSON by Gson or built through the
 * seventeen-argument constructor. Gson binds each annotated field to the exact key named in its
 * @SerializedName. Every field is a plain value with a matching getter and setter, so an instance
 * is mutable and shares no state with others. locationName is the one field with no Gson
 * annotations and no constructor argument, so outside of Gson it gets a value only through
 * setLocationName. getFuelLevelInNumbers is the only derived value: it turns the fraction-like
 * fuelLevel text into its leading whole number.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleInfo {

    /**
     * This is a boxed Integer, so it stays null rather than becoming 0 when the JSON omits the
     * key. The same holds for vehicleOdometer and locationId.
     */
    @Expose
    @SerializedName("VehicleId")
    private Integer vehicleId;
    @Expose
    @SerializedName("AssignedId")
    private String assignedId;
    @Expose
    @SerializedName("MakeName")
    private String makeName;
    @Expose
    @SerializedName("ModelName")
    private String modelName;
    @Expose
    @SerializedName("VehicleName")
    private String vehicleName;
    @Expose
    @SerializedName("VehicleOdometer")
    private Integer vehicleOdometer;
    /**
     * The fuel level is kept as text. getFuelLevelInNumbers reads only the digits before the first
     * '/', so a value like "6/8" yields 6.
     */
    @Expose
    @SerializedName("FuelLevel")
    private String fuelLevel;
    @Expose
    @SerializedName("VehicleImage")
    private String vehicleImage;
    @Expose
    @SerializedName("LicenserNumber")
    private String licenserNumber;
    @Expose
    @SerializedName("YearMade")
    private String yearMade;
    @Expose
    @SerializedName("VehicleDescription")
    private String vehicleDescription;
    @Expose
    @SerializedName("NumberOfSeats")
    private String numberOfSeats;
    /**
     * It is bound to the lowercase key "color", unlike the capitalised keys of the other fields.
     * Gson matches keys case-sensitively, so a "Color" key would leave it null.
     */
    @Expose
    @SerializedName("color")
    private String color;
    @Expose
    @SerializedName("DateEntered")
    private String dateEntered;
    @Expose
    @SerializedName("PlateNumber")
    private String plateNumber;
    @Expose
    @SerializedName("LocationId")
    private Integer locationId;
    @Expose
    @SerializedName("Status")
    private String status;

    private String locationName;


    /**
     * Assigns each of the seventeen annotated fields from its argument, in the order given;
     * locationName is left null.
     */
    public VehicleInfo(Integer vehicleId, String assignedId,
                       String makeName, String modelName, String vehicleName,
                       Integer vehicleOdometer, String fuelLevel, String vehicleImage,
                       String licenserNumber, String yearMade, String vehicleDescription,
                       String numberOfSeats, String color, String dateEntered,
                       String plateNumber, Integer locationId, String status) {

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
        this.numberOfSeats = numberOfSeats;
        this.color = color;
        this.dateEntered = dateEntered;
        this.plateNumber = plateNumber;
        this.locationId = locationId;
        this.status = status;
    }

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

    public String getNumberOfSeats() {
        return numberOfSeats;
    }

    public void setNumberOfSeats(String numberOfSeats) {
        this.numberOfSeats = numberOfSeats;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getDateEntered() {
        return dateEntered;
    }

    public void setDateEntered(String dateEntered) {
        this.dateEntered = dateEntered;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    /**
     * Returns null unless setLocationName has supplied a value, since the constructor never sets
     * it.
     */
    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the whole number before the first '/' in fuelLevel. It returns 0 when fuelLevel is
     * null, has no '/', or has nothing before the slash; "3/4" gives 3 and "12/16" gives 12.
     */
    public int getFuelLevelInNumbers() {
        int output = 0;

        if (fuelLevel != null && fuelLevel.indexOf('/') != -1) {
            // Takes the text up to, but not including, the first slash, so "3/4" gives "3".
            String fuel = fuelLevel.substring(0, fuelLevel.indexOf('/'));

            // This check covers input such as "/8", where the prefix is empty and parseInt would
            // throw. A non-numeric or space-padded prefix such as "3 /4" still reaches parseInt,
            // which throws NumberFormatException.
            if (fuel.length() != 0)
                output = Integer.parseInt(fuel);
        }

        return output;
    }
}
