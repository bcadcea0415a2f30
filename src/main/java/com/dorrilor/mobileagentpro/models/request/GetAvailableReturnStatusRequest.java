package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the return statuses a vehicle may be given when it comes back to a location.
 */
public class GetAvailableReturnStatusRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    public GetAvailableReturnStatusRequest() {
    }

    /**
     * Takes an Integer, so a null location is allowed and leaves the body as an empty object.
     */
    public GetAvailableReturnStatusRequest(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }
}
