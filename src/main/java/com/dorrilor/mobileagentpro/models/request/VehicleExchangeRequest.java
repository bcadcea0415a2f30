/*
 * Holds one vehicle exchange as a Gson-mapped object. It records the customer, location and
 * agreement ids, the current and exchange vehicle ids, odometer and fuel readings in and out, and
 * the admin id, status, memo and exchange date. It can be built empty and filled by setters, or
 * filled at once by the full constructor. Nothing here checks a value or relates one to another.
 * For example, an odometerIn lower than odometerOut passes through unchanged, and under Gson's
 * default settings any field left null is omitted from the JSON.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleExchangeRequest {
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    /**
     * The in and out readings are independent boxed Integers, and each may be null. Nothing here
     * ties them to currentVehicleId or exchangeVehicleId, so pairing each reading with the right
     * vehicle is up to the caller.
     */
    @SerializedName("OdometerIn")
    @Expose
    private Integer odometerIn;
    @SerializedName("OdometerOut")
    @Expose
    private Integer odometerOut;
    @SerializedName("FuelIn")
    @Expose
    private Integer fuelIn;
    @SerializedName("FuelOut")
    @Expose
    private Integer fuelOut;
    @SerializedName("CurrentVehicleId")
    @Expose
    private Integer currentVehicleId;
    @SerializedName("ExchangeVehicleId")
    @Expose
    private Integer exchangeVehicleId;
    @SerializedName("AdminId")
    @Expose
    private String adminId;
    /**
     * status, memo and exchangeDate are free strings, and no format or allowed value is enforced
     * here.
     */
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("Memo")
    @Expose
    private String memo;
    @SerializedName("ExchangeDate")
    @Expose
    private String exchangeDate;

    /**
     * Leaves every field null, so each value must come from a setter. Gson also uses a no-argument
     * constructor like this one if it builds this type from JSON.
     */
    public VehicleExchangeRequest() { }

    /**
     * Takes all thirteen values by position. The first nine are all Integer, so swapping, say,
     * fuelIn and odometerIn still compiles and sends the wrong readings under the wrong keys.
     */
    public VehicleExchangeRequest(Integer customerId, Integer locationId, Integer agreementId, Integer odometerIn,
                                  Integer odometerOut, Integer fuelIn, Integer fuelOut, Integer currentVehicleId,
                                  Integer exchangeVehicleId, String adminId, String status, String memo, String exchangeDate) {
        this.customerId = customerId;
        this.locationId = locationId;
        this.agreementId = agreementId;
        this.odometerIn = odometerIn;
        this.odometerOut = odometerOut;
        this.fuelIn = fuelIn;
        this.fuelOut = fuelOut;
        this.currentVehicleId = currentVehicleId;
        this.exchangeVehicleId = exchangeVehicleId;
        this.adminId = adminId;
        this.status = status;
        this.memo = memo;
        this.exchangeDate = exchangeDate;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public Integer getOdometerIn() {
        return odometerIn;
    }

    public void setOdometerIn(Integer odometerIn) {
        this.odometerIn = odometerIn;
    }

    public Integer getOdometerOut() {
        return odometerOut;
    }

    public void setOdometerOut(Integer odometerOut) {
        this.odometerOut = odometerOut;
    }

    public Integer getFuelIn() {
        return fuelIn;
    }

    public void setFuelIn(Integer fuelIn) {
        this.fuelIn = fuelIn;
    }

    public Integer getFuelOut() {
        return fuelOut;
    }

    public void setFuelOut(Integer fuelOut) {
        this.fuelOut = fuelOut;
    }

    public Integer getCurrentVehicleId() {
        return currentVehicleId;
    }

    public void setCurrentVehicleId(Integer currentVehicleId) {
        this.currentVehicleId = currentVehicleId;
    }

    public Integer getExchangeVehicleId() {
        return exchangeVehicleId;
    }

    public void setExchangeVehicleId(Integer exchangeVehicleId) {
        this.exchangeVehicleId = exchangeVehicleId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getExchangeDate() {
        return exchangeDate;
    }

    public void setExchangeDate(String exchangeDate) {
        this.exchangeDate = exchangeDate;
    }
}
