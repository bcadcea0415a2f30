package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The add-ons of a vehicle type at a location.
 */
public class GetAddOnsResponse {

    /**
     * Boxed, so null when "State" is missing.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null if the key is absent and empty if it is []. Callers need both checks before iterating.
     */
    @SerializedName("GetAddOnsResult")
    @Expose
    private List<GetAddOnsResult> getAddOnsResult;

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

    public List<GetAddOnsResult> getGetAddOnsResult() {
        return getAddOnsResult;
    }

    public void setGetAddOnsResult(List<GetAddOnsResult> getAddOnsResult) {
        this.getAddOnsResult = getAddOnsResult;
    }
}
