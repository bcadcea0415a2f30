/*
 * Carries the fields of a reservation-creation call for Gson to turn into JSON, each field written
 * under the capitalized key in its @SerializedName. The long constructor fills the id lists,
 * location, vehicle, customer, rate, pickup and drop-off data, company, memo, admin id and rate
 * values, and turns an additional-driver id into a nested AdditionalDriver. Promo code, notes,
 * insurance flags, reservation number, Cvv and IsIos stay null until their setters are called.
 * Object fields start null, and Gson drops null fields unless serializeNulls is enabled, so
 * anything left unset is absent from the request body.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class CreateReservationRequest {
    /**
     * The three id lists start null. With Gson's default settings a null list produces no key at
     * all, while an empty list is written as [].
     */
    @Expose
    @SerializedName("InsuranceIdList")
    private List<Integer> insuranceIdList = null;
    @Expose
    @SerializedName("MiscChargeIdList")
    private List<Integer> miscChargeIdList = null;
    @Expose
    @SerializedName("TaxIdList")
    private List<Integer> taxIdList = null;
    @Expose
    @SerializedName("LocationId")
    private Integer locationId;
    @Expose
    @SerializedName("VehicleId")
    private Integer vehicleId;
    @Expose
    @SerializedName("VehicleTypeId")
    private Integer vehicleTypeId;
    @Expose
    @SerializedName("CustomerId")
    private Integer customerId;
    @Expose
    @SerializedName("RateId")
    private Integer rateId;
    @Expose
    @SerializedName("PickUpDateTime")
    private String pickUpDateTime;
    @Expose
    @SerializedName("DropOffDateTime")
    private String dropOffDateTime;
    @Expose
    @SerializedName("PickUpLocationId")
    private Integer pickUpLocationId;
    @Expose
    @SerializedName("DropOffLocationId")
    private Integer dropOffLocationId;
    @Expose
    @SerializedName("PromoCodeId")
    private Integer promoCodeId;
    @Expose
    @SerializedName("PromoCode")
    private String promoCode;
    /**
     * Boxed Boolean flags like this one are never set by the constructor, so they stay null and
     * are left out of the JSON until a setter gives them a value.
     */
    @Expose
    @SerializedName("AddLossDamageWaiverInsurances")
    private Boolean addLossDamageWaiverInsurances;
    @Expose
    @SerializedName("CustomerNotes")
    private String customerNotes;
    @Expose
    @SerializedName("IsBusiness")
    private Boolean isBusiness;
    @Expose
    @SerializedName("AddDefaultSelfServiceInsurances")
    private Boolean addDefaultSelfServiceInsurances;
    @Expose
    @SerializedName("ResNumber")
    private String resNumber;
    @Expose
    @SerializedName("Cvv")
    private String cvv;
    @Expose
    @SerializedName("IsIos")
    private Boolean isIos;
    @Expose
    @SerializedName("AdditionalDriver")
    private AdditionalDriver additionalDriver;
    /**
     * Unlike the boxed fields, companyId is a primitive int, so it is always written to JSON, as 0
     * if nothing else is assigned.
     */
    @Expose
    @SerializedName("CompanyId")
    private int companyId;
    /**
     * Memo, AdminId and RateValues are assigned only through the constructor; the class has no
     * getters or setters for them.
     */
    @Expose
    @SerializedName("Memo")
    private String memo;
    @Expose
    @SerializedName("AdminId")
    private String adminId;
    @Expose
    @SerializedName("RateValues")
    private RateValues rateValues;

    /**
     * Arguments are stored as given, with no validation or parsing, so the date-time strings reach
     * the JSON exactly as the caller formatted them. additionalDriverId uses -1, not null, to mean
     * there is no extra driver.
     */
    public CreateReservationRequest(List<Integer> insuranceIdList, List<Integer> miscChargeIdList, List<Integer> taxIdList, Integer locationId, Integer vehicleId, Integer vehicleTypeId, Integer customerId, Integer rateId, String pickUpDateTime, String dropOffDateTime, Integer pickUpLocationId, Integer dropOffLocationId, int  companyId, String memo, String adminId, RateValues rateValues , int additionalDriverId) {
        // A null list skips the assignment and leaves the field at its null initializer, which is
        // the same result as assigning null. A non-null list is stored as the same reference, so
        // later changes to the caller's list show up in the request.
        if (insuranceIdList != null){
            this.insuranceIdList = insuranceIdList;
        }
        if (miscChargeIdList != null){
            this.miscChargeIdList = miscChargeIdList;
        }
        if (taxIdList != null){
            this.taxIdList = taxIdList;
        }
        this.locationId = locationId;
        this.vehicleId = vehicleId;
        this.vehicleTypeId = vehicleTypeId;
        this.customerId = customerId;
        this.rateId = rateId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.pickUpLocationId = pickUpLocationId;
        this.dropOffLocationId = dropOffLocationId;
        this.companyId = companyId;
        this.memo = memo;
        this.adminId = adminId;
        // A null rateValues likewise leaves the field null, so RateValues is omitted from the
        // JSON.
        if (rateValues != null) {
            this.rateValues = rateValues;
        }
        // Only an id other than -1 creates the nested object. Passing 42 gives new
        // AdditionalDriver(42), while -1 leaves additionalDriver null and the AdditionalDriver key
        // out of the JSON.
        if (additionalDriverId != -1){
            additionalDriver = new AdditionalDriver(additionalDriverId);
        }
    }

    public List<Integer> getInsuranceIdList() {
        return insuranceIdList;
    }

    public void setInsuranceIdList(List<Integer> insuranceIdList) {
        this.insuranceIdList = insuranceIdList;
    }

    public List<Integer> getMiscChargeIdList() {
        return miscChargeIdList;
    }

    public void setMiscChargeIdList(List<Integer> miscChargeIdList) {
        this.miscChargeIdList = miscChargeIdList;
    }

    public List<Integer> getTaxIdList() {
        return taxIdList;
    }

    public void setTaxIdList(List<Integer> taxIdList) {
        this.taxIdList = taxIdList;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getPickUpLocationId() {
        return pickUpLocationId;
    }

    public void setPickUpLocationId(Integer pickUpLocationId) {
        this.pickUpLocationId = pickUpLocationId;
    }

    public Integer getDropOffLocationId() {
        return dropOffLocationId;
    }

    public void setDropOffLocationId(Integer dropOffLocationId) {
        this.dropOffLocationId = dropOffLocationId;
    }

    public Integer getPromoCodeId() {
        return promoCodeId;
    }

    public void setPromoCodeId(Integer promoCodeId) {
        this.promoCodeId = promoCodeId;
    }

    public String getPromoCode() {
        return promoCode;
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public Boolean getAddLossDamageWaiverInsurances() {
        return addLossDamageWaiverInsurances;
    }

    public void setAddLossDamageWaiverInsurances(Boolean addLossDamageWaiverInsurances) {
        this.addLossDamageWaiverInsurances = addLossDamageWaiverInsurances;
    }

    public String getCustomerNotes() {
        return customerNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public Boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public Boolean getAddDefaultSelfServiceInsurances() {
        return addDefaultSelfServiceInsurances;
    }

    public void setAddDefaultSelfServiceInsurances(Boolean addDefaultSelfServiceInsurances) {
        this.addDefaultSelfServiceInsurances = addDefaultSelfServiceInsurances;
    }

    public String getResNumber() {
        return resNumber;
    }

    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
    }

    public String getCvv() {
        return cvv;
    }

    /**
     * Cvv is not a constructor parameter, so this setter is the only way the value enters the
     * request.
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public Boolean getIsIos() {
        return isIos;
    }

    public void setIsIos(Boolean isIos) {
        this.isIos = isIos;
    }

    public AdditionalDriver getAdditionalDriver() {
        return additionalDriver;
    }

    /**
     * Replaces the object built from additionalDriverId in the constructor; passing null removes
     * the AdditionalDriver key again.
     */
    public void setAdditionalDriver(AdditionalDriver additionalDriver) {
        this.additionalDriver = additionalDriver;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
