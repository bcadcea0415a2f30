package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the agreement (contract) forms of a location.
 */
public class GetAgreementFormsRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    public GetAgreementFormsRequest() {
    }

    /**
     * The parameter is an int, so LocationId is always sent; a null Integer argument throws
     * NullPointerException.
     */
    public GetAgreementFormsRequest(int locationId) {
        this.locationId = locationId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }
}
