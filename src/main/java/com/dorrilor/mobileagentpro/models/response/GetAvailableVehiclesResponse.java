package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The vehicles free for a period.
 */
public class GetAvailableVehiclesResponse {

    /**
     * Boxed; null when "State" is missing.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The key differs from the class name, hence the doubled "getGet" accessors. Null when absent,
     * empty for [].
     */
    @SerializedName("GetAvailableVehicleInfoResult")
    @Expose
    private List<VehicleInfo> getAvailableVehicleInfoResult;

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

    public List<VehicleInfo> getGetAvailableVehicleInfoResult() {
        return getAvailableVehicleInfoResult;
    }

    public void setGetAvailableVehicleInfoResult(List<VehicleInfo> getAvailableVehicleInfoResult) {
        this.getAvailableVehicleInfoResult = getAvailableVehicleInfoResult;
    }
}
