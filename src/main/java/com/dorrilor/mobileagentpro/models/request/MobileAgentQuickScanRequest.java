/*
 * Wraps one vehicle identifier, which Gson writes under the key VehicleAssignedId.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileAgentQuickScanRequest {

    /**
     * Held as a String, unlike the Integer ids in the other requests, so it is written as a JSON
     * string exactly as given.
     */
    @SerializedName("VehicleAssignedId")
    @Expose
    private String vehicleAssignedId;

    public MobileAgentQuickScanRequest(String vehicleAssignedId) {
        this.vehicleAssignedId = vehicleAssignedId;
    }


    public String getVehicleAssignedId() {
        return vehicleAssignedId;
    }

    public void setVehicleAssignedId(String vehicleAssignedId) {
        this.vehicleAssignedId = vehicleAssignedId;
    }

}
