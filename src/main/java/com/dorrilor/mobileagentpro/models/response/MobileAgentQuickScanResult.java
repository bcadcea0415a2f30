package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A scanned vehicle, its open rental (null when it has none) and its vehicle type id, which comes
 * beside the vehicle rather than inside it.
 */
public class MobileAgentQuickScanResult {

    @SerializedName("Vehicle")
    @Expose
    private Vehicle vehicle;
    @SerializedName("Rental")
    @Expose
    private Rental rental;
    /**
     * Primitive int: an absent or null VehicleTypeId leaves 0, which cannot be told apart from a
     * real id of 0.
     */
    @SerializedName("VehicleTypeId")
    @Expose
    private int vehicleTypeId;

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Rental getRental() {
        return rental;
    }

    public void setRental(Rental rental) {
        this.rental = rental;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }
}
