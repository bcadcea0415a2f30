/*
 * Holds the inputs for a quote calculation, which Gson writes to JSON with each field under the
 * key in its @SerializedName, so Java names can change but the keys must stay as they are. The
 * constructor fills the core pricing inputs: insurance, misc-charge and tax id lists, location,
 * vehicle type, pick-up and drop-off times, rate id and rate values. The other identifiers and the
 * add-on flag are filled afterwards through setters. Nothing is validated or copied; every
 * accessor reads or writes its field directly.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetQuoteCalculateRequest {

    /**
     * The null initializer runs first and is then replaced by the constructor's argument, so
     * passing null leaves the list null rather than empty.
     */
    @SerializedName("InsuranceIdList")
    @Expose
    private List<Integer> insuranceIdList = null;

    /**
     * Held like the insurance list: the list object passed in is stored as is.
     */
    @SerializedName("MiscChargeIdList")
    @Expose
    private List<Integer> miscChargeIdList = null;
    @SerializedName("TaxIdList")
    @Expose
    private List<Integer> taxIdList = null;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    /**
     * The vehicle type comes from the constructor, while the specific vehicleId below can only be
     * given through setVehicleId.
     */
    @SerializedName("VehicleTypeId")
    @Expose
    private Integer vehicleTypeId;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    /**
     * Pick-up and drop-off times are plain strings sent exactly as given; no parsing or ordering
     * check happens here, so format and order are up to the caller.
     */
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    @SerializedName("OffsiteLocationId")
    @Expose
    private Integer offsiteLocationId;
    @SerializedName("ResNumber")
    @Expose
    private String resNumber;
    /**
     * Both a promo code id and promo code text can be set, and this class does not check that they
     * agree.
     */
    @SerializedName("PromoCodeId")
    @Expose
    private Integer promoCodeId;
    @SerializedName("PromoCode")
    @Expose
    private String promoCode;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    /**
     * Set only by the constructor; the class has no getter or setter for it, so changing it means
     * building a new request.
     */
    @SerializedName("RateValues")
    @Expose
    private RateValues rateValues;
    /**
     * A boxed Boolean, so it can be true, false or null; it stays null unless setLoadDefaultAddOns
     * is called, since the constructor leaves it alone.
     */
    @SerializedName("LoadDefaultAddOns")
    @Expose
    private Boolean loadDefaultAddOns;


    /**
     * Sets nine of the eighteen fields; vehicleId, customerId, reservationId, rentalId,
     * offsiteLocationId, resNumber, promoCodeId, promoCode and loadDefaultAddOns stay null until
     * their setters run. Lists are stored by reference, so later edits by the caller to those
     * lists show up in this request.
     */
    public GetQuoteCalculateRequest(List<Integer> insuranceIdList, List<Integer> miscChargeIdList, List<Integer> taxIdList, Integer locationId, Integer vehicleTypeId, String pickUpDateTime, String dropOffDateTime, Integer rateId, RateValues rateValues) {
        this.insuranceIdList = insuranceIdList;
        this.miscChargeIdList = miscChargeIdList;
        this.taxIdList = taxIdList;
        this.locationId = locationId;
        this.vehicleTypeId = vehicleTypeId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.rateId = rateId;
        this.rateValues = rateValues;
    }


    /**
     * Returns the stored list itself, so adding to the returned list changes what gets serialized.
     */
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

    public Integer getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(Integer vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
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

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Integer getOffsiteLocationId() {
        return offsiteLocationId;
    }

    public void setOffsiteLocationId(Integer offsiteLocationId) {
        this.offsiteLocationId = offsiteLocationId;
    }

    public String getResNumber() {
        return resNumber;
    }

    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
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

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    /**
     * Returns the boxed value; unboxing it to boolean throws NullPointerException while it is
     * still null.
     */
    public Boolean getLoadDefaultAddOns() {
        return loadDefaultAddOns;
    }

    public void setLoadDefaultAddOns(Boolean loadDefaultAddOns) {
        this.loadDefaultAddOns = loadDefaultAddOns;
    }

}
