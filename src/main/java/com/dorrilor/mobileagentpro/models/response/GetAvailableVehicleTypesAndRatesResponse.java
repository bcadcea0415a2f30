package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The vehicle types free for a period, each with its rates.
 */
public class GetAvailableVehicleTypesAndRatesResponse {

    /**
     * Boxed, so a missing "State" gives null, and unboxing that throws.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when "Result" is absent, empty for []. Each entry pairs a type with its rates.
     */
    @SerializedName("Result")
    @Expose
    private List<VehicleTypeAndRate> result;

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

    public List<VehicleTypeAndRate> getResult() {
        return result;
    }

    public void setResult(List<VehicleTypeAndRate> result) {
        this.result = result;
    }
}
