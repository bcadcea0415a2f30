/*
 * Describes one vehicle as Gson reads it from an availability reply: its id and assigned id, make,
 * model and name, odometer, fuel level, image, LicenserNumber, year, description, seat count,
 * color and date entered. Only vehicleId and vehicleOdometer are numeric. Every other value is
 * kept as the text the reply sent, so no parsing or validation happens here.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAvailableVehiclesResult {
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
	/**
	 * This is an Integer wrapper, so a missing odometer reading is null rather than 0.
	 */
	@SerializedName("VehicleOdometer")
	@Expose
	private Integer vehicleOdometer;
	/**
	 * FuelLevel is a String here, while the end-rental reply reads Fuel as a Double, so the two
	 * cannot be compared without parsing this one.
	 */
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
	/**
	 * NumberOfSeats and YearMade are strings, so sorting or comparing them works on text, for
	 * example "10" sorts before "9".
	 */
	@SerializedName("NumberOfSeats")
	@Expose
	private String numberOfSeats;
	/**
	 * This key is the lower-case color, unlike every other key here; Gson matches keys by exact
	 * case, so a reply that sends Color would leave this field null.
	 */
	@SerializedName("color")
	@Expose
	private String color;
	/**
	 * Raw date text; it is not parsed here.
	 */
	@SerializedName("DateEntered")
	@Expose
	private String dateEntered;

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
}
