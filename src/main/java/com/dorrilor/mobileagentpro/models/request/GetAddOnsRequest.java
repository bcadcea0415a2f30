package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the add-ons (insurances, misc charges, taxes) of a vehicle type at a location.
 */
public class GetAddOnsRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;

    public GetAddOnsRequest() {
    }

    /**
     * All three ids are int here, so all three keys are always sent; passing a null Integer throws
     * NullPointerException. To leave one out, build an empty instance and use the setters.
     */
    public GetAddOnsRequest(int locationId, int vehicleTypeId, int customerId) {
        this.locationId = locationId;
        this.vehicleTypeId = vehicleTypeId;
        this.customerId = customerId;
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

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }
}
