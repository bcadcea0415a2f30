/*
 * Holds the search parameters that Gson serializes for a query on available vehicle types and
 * rates: pickup and drop-off locations and times plus an admin id. The two constructors differ
 * only in whether they set the vehicle type id.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GetAvailableVehicleTypesAndRatesRequest {
    @Expose
    @SerializedName("PickUpLocationId")
    private Integer pickUpLocationId;
    @Expose
    @SerializedName("DropOffLocationId")
    private Integer dropOffLocationId;
    @Expose
    @SerializedName("PickUpDateTime")
    private String pickUpDateTime;
    @Expose
    @SerializedName("DropOffDateTime")
    private String dropOffDateTime;
    @Expose
    @SerializedName("AdminId")
    private String adminId;
    /**
     * VehicleTypeId is a primitive int, so it is always present in the JSON; after the
     * five-argument constructor it is sent as 0.
     */
    @Expose
    @SerializedName("VehicleTypeId")
    private int vehicleTypeId;

    /**
     * Leaves vehicleTypeId at its default of 0. Any null argument leaves the matching key out of
     * the JSON.
     */
    public GetAvailableVehicleTypesAndRatesRequest(Integer pickUpLocationId, Integer dropOffLocationId, String pickUpDateTime, String dropOffDateTime , String adminId ) {
        this.pickUpLocationId = pickUpLocationId;
        this.dropOffLocationId = dropOffLocationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.adminId = adminId;
    }  public GetAvailableVehicleTypesAndRatesRequest(Integer pickUpLocationId, Integer dropOffLocationId, String pickUpDateTime, String dropOffDateTime , String adminId , int vehicleTypeId  ) {
        this.pickUpLocationId = pickUpLocationId;
        this.dropOffLocationId = dropOffLocationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.adminId = adminId;
        // The six-argument form stores vehicleTypeId as given, so passing 0 produces the same JSON
        // as the five-argument constructor.
        this.vehicleTypeId = vehicleTypeId;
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

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    /**
     * Setting 0 here restores the value the five-argument constructor leaves.
     */
    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

}
