package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the misc charges of a vehicle type at a location.
 */
public class GetMiscChargesRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;

    public GetMiscChargesRequest() {
    }

    /**
     * Unlike GetAddOnsRequest, this takes Integers, so either id may be null and its key is then
     * left out of the body.
     */
    public GetMiscChargesRequest(Integer locationId, Integer vehicleTypeId) {
        this.locationId = locationId;
        this.vehicleTypeId = vehicleTypeId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
