package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the vehicles of a type that are free between the two dates at the pick-up location.
 */
public class GetAvailableVehiclesRequest {

    @SerializedName("PickUpLocationId")
    @Expose
    private Integer pickUpLocationId;
    @SerializedName("DropOffLocationId")
    @Expose
    private Integer dropOffLocationId;
    /**
     * Dates are Strings passed through unchanged. Their format, and whether pick-up comes before
     * drop-off, are whatever the caller built.
     */
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    /**
     * adminId is a String, unlike the Integer ids beside it.
     */
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    public GetAvailableVehiclesRequest() {
    }

    /**
     * Pick-up comes before drop-off in both pairs. The two location ids share a type, and so do
     * the two dates, so swapping a pair compiles silently. A null argument leaves its key out.
     */
    public GetAvailableVehiclesRequest(Integer pickUpLocationId, Integer dropOffLocationId, String pickUpDateTime, String dropOffDateTime, Integer vehicleTypeId, String adminId) {
        this.pickUpLocationId = pickUpLocationId;
        this.dropOffLocationId = dropOffLocationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.vehicleTypeId = vehicleTypeId;
        this.adminId = adminId;
    }

    public Integer getPickUpLocationId() {
        return pickUpLocationId;
    }

    public void setPickUpLocationId(Integer pickUpLocationId) {
        this.pickUpLocationId = pickUpLocationId;
    }

    public Integer getDropOffLocationId() {
        return dropOffLocationId;
    }

    public void setDropOffLocationId(Integer dropOffLocationId) {
        this.dropOffLocationId = dropOffLocationId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
