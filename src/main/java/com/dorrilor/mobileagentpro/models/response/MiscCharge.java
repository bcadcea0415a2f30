/*
 * Holds one miscellaneous charge from a JSON response. It uses the same keys as
 * GetMiscChargesResult, but has no OptionGroup and types Rate differently. HourlyRate and
 * DailyRate are primitive doubles while Rate is a boxed Integer, so when their keys are missing
 * the first two read 0.0 and Rate reads null. The setters store their argument as given.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MiscCharge {

    @SerializedName("MiscChargeId")
    @Expose
    private Integer miscChargeId;

    @SerializedName("MiscChargeName")
    @Expose
    private String miscChargeName;

    @SerializedName("MiscChargeCode")
    @Expose
    private String miscChargeCode;

    /**
     * Primitive double: an absent key or a JSON null leaves 0.0, so callers cannot tell a missing
     * hourly rate from a zero one.
     */
    @SerializedName("HourlyRate")
    @Expose
    private double hourlyRate;

    @SerializedName("DailyRate")
    @Expose
    private double dailyRate;

    /**
     * An Integer here, unlike the double Rate in GetMiscChargesResult: a fractional JSON value
     * makes Gson throw JsonSyntaxException, and an absent key leaves null.
     */
    @SerializedName("Rate")
    @Expose
    private Integer rate;

    @SerializedName("CalculationType")
    @Expose
    private String calculationType;

    @SerializedName("Memo")
    @Expose
    private String memo;

    @SerializedName("IsDefault")
    @Expose
    private Boolean isDefault;

    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;

    /**
     * The four category flags are separate Booleans; nothing here stops more than one from being
     * true, and each is null when its key is absent.
     */
    @SerializedName("IsUnderAge")
    @Expose
    private Boolean isUnderAge;

    @SerializedName("IsCleaningFee")
    @Expose
    private Boolean isCleaningFee;

    @SerializedName("IsCancellationFee")
    @Expose
    private Boolean isCancellationFee;

    @SerializedName("IsAdditionalDriver")
    @Expose
    private Boolean isAdditionalDriver;

    public Integer getMiscChargeId() {
        return miscChargeId;
    }

    public void setMiscChargeId(Integer miscChargeId) {
        this.miscChargeId = miscChargeId;
    }

    public String getMiscChargeName() {
        return miscChargeName;
    }

    public void setMiscChargeName(String miscChargeName) {
        this.miscChargeName = miscChargeName;
    }

    public String getMiscChargeCode() {
        return miscChargeCode;
    }

    public void setMiscChargeCode(String miscChargeCode) {
        this.miscChargeCode = miscChargeCode;
    }

    public double getHourlyRate() {
        return hourlyRate;
    }

    /**
     * Takes an Integer and widens it to double, e.g. 7 is stored as 7.0; a null argument throws
     * NullPointerException during unboxing.
     */
    public void setHourlyRate(Integer hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public double getDailyRate() {
        return dailyRate;
    }

    /**
     * Same widening as setHourlyRate: whole numbers only, and null throws.
     */
    public void setDailyRate(Integer dailyRate) {
        this.dailyRate = dailyRate;
    }

    /**
     * May return null when the response had no "Rate" key, so unbox it only after a check.
     */
    public Integer getRate() {
        return rate;
    }

    public void setRate(Integer rate) {
        this.rate = rate;
    }

    public String getCalculationType() {
        return calculationType;
    }

    public void setCalculationType(String calculationType) {
        this.calculationType = calculationType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public Boolean getIsUnderAge() {
        return isUnderAge;
    }

    public void setIsUnderAge(Boolean isUnderAge) {
        this.isUnderAge = isUnderAge;
    }

    public Boolean getIsCleaningFee() {
        return isCleaningFee;
    }

    public void setIsCleaningFee(Boolean isCleaningFee) {
        this.isCleaningFee = isCleaningFee;
    }

    public Boolean getIsCancellationFee() {
        return isCancellationFee;
    }

    public void setIsCancellationFee(Boolean isCancellationFee) {
        this.isCancellationFee = isCancellationFee;
    }

    public Boolean getIsAdditionalDriver() {
        return isAdditionalDriver;
    }

    public void setIsAdditionalDriver(Boolean isAdditionalDriver) {
        this.isAdditionalDriver = isAdditionalDriver;
    }

}
