package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer record and its credit cards.
 */
public class GetCustomerInfoResponse {

    /**
     * Boxed; null when "State" is missing, and unboxing that throws.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when absent. Its CustomerInfo and card list can each be null as well.
     */
    @SerializedName("GetCustomerInfoResult")
    @Expose
    private GetCustomerInfoResult getCustomerInfoResult;

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public GetCustomerInfoResult getGetCustomerInfoResult() {
        return getCustomerInfoResult;
    }

    public void setGetCustomerInfoResult(GetCustomerInfoResult getCustomerInfoResult) {
        this.getCustomerInfoResult = getCustomerInfoResult;
    }
}
