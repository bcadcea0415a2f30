package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The vehicles of a type at a location, whatever their status.
 */
public class GetAllVehiclesResponse {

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
     * Read from "Vehicles", not a "...Result" key as in most replies. Null when absent, empty for
     * [].
     */
    @SerializedName("Vehicles")
    @Expose
    private List<VehicleInfo> vehicles;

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

    public List<VehicleInfo> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<VehicleInfo> vehicles) {
        this.vehicles = vehicles;
    }
}
