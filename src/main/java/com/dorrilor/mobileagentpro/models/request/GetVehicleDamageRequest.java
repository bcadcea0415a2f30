/*
 * Carries a vehicle id, and optionally an agreement id, which Gson writes under the keys VehicleId
 * and AgreementId.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetVehicleDamageRequest {

    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;

    public GetVehicleDamageRequest(Integer vehicleId, Integer agreementId) {
        this.vehicleId = vehicleId;
        this.agreementId = agreementId;
    }

    /**
     * Leaves agreementId null; setAgreementId can still supply it later.
     */
    public GetVehicleDamageRequest(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

}
