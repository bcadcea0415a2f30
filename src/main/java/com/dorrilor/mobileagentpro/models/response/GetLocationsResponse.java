package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The locations the agent may work at.
 */
public class GetLocationsResponse {

    /**
     * Boxed, so a missing "State" gives null.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Read from "LocationsResult", not "Result". Null when absent, empty for [].
     */
    @SerializedName("LocationsResult")
    @Expose
    private List<Location> locationsResult;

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

    public List<Location> getLocationsResult() {
        return locationsResult;
    }

    public void setLocationsResult(List<Location> locationsResult) {
        this.locationsResult = locationsResult;
    }
}
