/*
 * Holds the fields of a rental update as a Gson-mapped object, whose @SerializedName keys fix the
 * JSON names sent, such as RentalId and DropOffDateTime. Callers pick one of several constructors,
 * each filling a different subset of fields, and may adjust others through setters. Every field a
 * constructor does not set stays null. Under Gson's default settings, null fields are left out of
 * the JSON, so the chosen constructor largely decides which keys the body carries. toString gives
 * a masked log view that is separate from the serialized form.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateRentalRequest {
    /**
     * Identifies the rental being updated. Every constructor sets it except the one taking only
     * miscChargesIDs.
     */
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    /**
     * isDamaged and damageValue are set together only by the three- and five-argument constructors
     * or their setters. Double allows fractional amounts, and null when unset.
     */
    @SerializedName("IsDamaged")
    @Expose
    private Boolean isDamaged;
    @SerializedName("DamageValue")
    @Expose
    private Double damageValue;
    /**
     * Two accessor pairs share this one field: getIsReturnOnlyBalance/setIsReturnOnlyBalance and
     * getReturnOnlyBalance/setReturnOnlyBalance.
     */
    @SerializedName("IsReturnOnlyBalance")
    @Expose
    private Boolean isReturnOnlyBalance;
    /**
     * It is a boxed Integer so it can stay null and drop out of the JSON. The constructor taking
     * int manualOdometer and manualFuel always boxes a number, so with it both keys are present, 0
     * included.
     */
    @SerializedName("ManualFuel")
    @Expose
    private Integer manualFuel;
    @SerializedName("ManualOdometer")
    @Expose
    private Integer manualOdometer;
    @SerializedName("AdminId")
    @Expose
    private String adminId;
    @SerializedName("AdditionalDriver")
    @Expose
    private AdditionalDriver additionalDriver;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    /**
     * Sent in the body unmasked. Only toString replaces a non-null value with ***.
     */
    @SerializedName("Cvv")
    @Expose
    private String cvv;
    @SerializedName("PONumber")
    @Expose
    private String PONumber;
    @SerializedName("RONumber")
    @Expose
    private String RONumber;

    @SerializedName("Memo")
    @Expose
    private String memo;
    /**
     * The three ID lists are stored by reference, not copied. Changes the caller makes to a passed
     * list before serialization therefore show up in the request.
     */
    @SerializedName("MiscChargesIDs")
    @Expose
    private List<Integer> miscChargesIDs;

    @SerializedName("InsurancesIDs")
    @Expose
    private List<Integer> insurancesIDs;

    @SerializedName("TaxesIDs")
    @Expose
    private List<Integer> taxesIDs;

    /**
     * Set only by the first constructor or by setRateValues.
     */
    @SerializedName("RateValues")
    @Expose
    private RateValues rateValues;

    /**
     * Fills the three ID lists, the rate values, the drop-off time, the admin id and the manual
     * fuel. Damage, cvv, odometer, memo and driver fields stay null. The argument order differs
     * from the field order: the insurances list comes first and the misc charges list second.
     */
    public UpdateRentalRequest(List<Integer> insurancesIDs, List<Integer> miscChargesIDs, List<Integer> taxesIDs,
            Integer rentalId, Boolean isReturnOnlyBalance, String dropOffDateTime, String adminId,
            RateValues rateValues, Integer manualFuel) {
        this.insurancesIDs = insurancesIDs;
        this.miscChargesIDs = miscChargesIDs;
        this.taxesIDs = taxesIDs;
        this.rentalId = rentalId;
        this.isReturnOnlyBalance = isReturnOnlyBalance;
        this.dropOffDateTime = dropOffDateTime;
        this.adminId = adminId;
        this.rateValues = rateValues;
        this.manualFuel = manualFuel;
    }

    /**
     * The only constructor that sets cvv, PONumber, RONumber and memo. manualOdometer and
     * manualFuel are primitive int, so a caller cannot pass null here; passing 0 sends
     * ManualOdometer 0 rather than leaving the key out.
     */
    public UpdateRentalRequest(Integer rentalId, Boolean isReturnOnlyBalance, String cvv, String dropOffDateTime,
            String PONumber, String RONumber, String memo, int manualOdometer, int manualFuel) {
        this.rentalId = rentalId;
        this.isReturnOnlyBalance = isReturnOnlyBalance;
        this.cvv = cvv;
        this.dropOffDateTime = dropOffDateTime;
        this.PONumber = PONumber;
        this.RONumber = RONumber;
        this.memo = memo;
        this.manualOdometer = manualOdometer;
        this.manualFuel = manualFuel;
    }

    /**
     * Damage-only form: only RentalId, IsDamaged and DamageValue are filled.
     */
    public UpdateRentalRequest(Integer rentalId, Boolean isDamaged, Double damageValue) {
        this.rentalId = rentalId;
        this.isDamaged = isDamaged;
        this.damageValue = damageValue;
    }

    /**
     * Like the three-argument damage constructor, plus IsReturnOnlyBalance and DropOffDateTime.
     * Swapping the two Boolean arguments still compiles, so their positions must be kept.
     */
    public UpdateRentalRequest(Integer rentalId, Boolean isReturnOnlyBalance, String dropOffDateTime, Boolean isDamaged, Double damageValue) {
        this.rentalId = rentalId;
        this.isReturnOnlyBalance = isReturnOnlyBalance;
        this.dropOffDateTime = dropOffDateTime;
        this.isDamaged = isDamaged;
        this.damageValue = damageValue;
    }

    /**
     * The only constructor that sets additionalDriver. Here manualFuel and manualOdometer are
     * Integer, so null is allowed, and under default Gson settings that key is then omitted.
     */
    public UpdateRentalRequest(Integer rentalId, Boolean isReturnOnlyBalance, Integer manualFuel, Integer manualOdometer, String adminId
                                , AdditionalDriver additionalDriver, String dropOffDateTime) {
        this.rentalId = rentalId;
        this.isReturnOnlyBalance = isReturnOnlyBalance;
        this.manualFuel = manualFuel;
        this.manualOdometer = manualOdometer;
        this.adminId = adminId;
        this.additionalDriver = additionalDriver;
        this.dropOffDateTime = dropOffDateTime;
    }

    public List<Integer> getInsurancesIDs() {
        return insurancesIDs;
    }

    public void setInsurancesIDs(List<Integer> insurancesIDs) {
        this.insurancesIDs = insurancesIDs;
    }

    public List<Integer> getMiscChargesIDs() {
        return miscChargesIDs;
    }

    public void setMiscChargesIDs(List<Integer> miscChargesIDs) {
        this.miscChargesIDs = miscChargesIDs;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Boolean getIsReturnOnlyBalance() {
        return isReturnOnlyBalance;
    }

    public void setIsReturnOnlyBalance(Boolean isReturnOnlyBalance) {
        this.isReturnOnlyBalance = isReturnOnlyBalance;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getManualFuel() {
        return manualFuel;
    }

    public void setManualFuel(Integer manualFuel) {
        this.manualFuel = manualFuel;
    }

    public Integer getManualOdometer() {
        return manualOdometer;
    }

    public void setManualOdometer(Integer manualOdometer) {
        this.manualOdometer = manualOdometer;
    }

    /**
     * Leaves every other field null, so under default Gson settings the body carries only
     * MiscChargesIDs and RentalId.
     */
    public UpdateRentalRequest(List<Integer> miscChargesIDs, Integer rentalId) {
        this.miscChargesIDs = miscChargesIDs;
        this.rentalId = rentalId;
    }

    /**
     * Leaves rentalId null too. A caller that needs it must call setRentalId afterwards.
     */
    public UpdateRentalRequest(List<Integer> miscChargesIDs) {
        this.miscChargesIDs = miscChargesIDs;
    }

    public String getPONumber() {
        return PONumber;
    }

    public void setPONumber(String PONumber) {
        this.PONumber = PONumber;
    }

    public String getRONumber() {
        return RONumber;
    }

    public void setRONumber(String RONumber) {
        this.RONumber = RONumber;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Second accessor pair for isReturnOnlyBalance. It reads and writes the same field as
     * getIsReturnOnlyBalance, so both always agree.
     */
    public Boolean getReturnOnlyBalance() {
        return isReturnOnlyBalance;
    }

    public void setReturnOnlyBalance(Boolean returnOnlyBalance) {
        isReturnOnlyBalance = returnOnlyBalance;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public RateValues getRateValues() {
        return rateValues;
    }

    public void setRateValues(RateValues rateValues) {
        this.rateValues = rateValues;
    }

    /**
     * Accessors for isDamaged, named without the is prefix.
     */
    public Boolean getDamaged() {
        return isDamaged;
    }

    public void setDamaged(Boolean damaged) {
        isDamaged = damaged;
    }

    public Double getDamageValue() {
        return damageValue;
    }

    public void setDamageValue(Double damageValue) {
        this.damageValue = damageValue;
    }

    @Override
    public String toString() {
        // JSON-like text for logging. It is not the serialized body: keys differ from
        // @SerializedName, several fields are left out, and a non-null cvv is masked as "***",
        // while a null cvv shows as "null" in quotes.
        return "UpdateRentalRequest{" +
                "\"miscChargesIDs\" : " + miscChargesIDs +
                ", \"InsurancesIDs\" : " + insurancesIDs +
                ", \"rentalId\" : " + rentalId +
                ", \"isReturnOnlyBalance\" : " + isReturnOnlyBalance +
                ", \"cvv\" : \"" + (cvv == null ? null : "***") + '\"' +
                ", \"dropOffDateTime\" : \"" + dropOffDateTime + '\"' +
                ", \"manualFuel\" : " + manualFuel +
                ", \"manualOdometer\" : " + manualOdometer +
                '}';
    }

    public List<Integer> getTaxesIDs() {
        return taxesIDs;
    }

    public void setTaxesIDs(List<Integer> taxesIDs) {
        this.taxesIDs = taxesIDs;
    }

    public AdditionalDriver getAdditionalDriver() {
        return additionalDriver;
    }

    public void setAdditionalDriver(AdditionalDriver additionalDriver) {
        this.additionalDriver = additionalDriver;
    }
}
