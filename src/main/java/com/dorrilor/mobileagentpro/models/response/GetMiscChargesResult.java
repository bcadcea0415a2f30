/*
 * Holds one miscellaneous charge read from a JSON response: Gson fills each field from the key in
 * its @SerializedName, and the getters and setters pass the values through unchanged. The three
 * rates are primitive doubles, so a missing key leaves them at 0.0. The Integer, String, Boolean
 * and OptionGroup fields stay null instead, so callers must check them before unboxing or
 * dereferencing. The setters store their argument with no validation.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMiscChargesResult {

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
     * Primitive double: an absent key or a JSON null leaves 0.0, so a missing rate and a zero rate
     * look the same to callers.
     */
    @SerializedName("HourlyRate")
    @Expose
    private double hourlyRate;
    @SerializedName("DailyRate")
    @Expose
    private double dailyRate;
    @SerializedName("Rate")
    @Expose
    private double rate;
    @SerializedName("CalculationType")
    @Expose
    private String calculationType;
    @SerializedName("Memo")
    @Expose
    private String memo;
    /**
     * The flags are boxed Booleans, so a key missing from the response reads as null, and using
     * one directly in an if or with ! throws NullPointerException on unboxing.
     */
    @SerializedName("IsDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;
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
    /**
     * A nested object mapped by Gson from the "OptionGroup" key; it is null when the key is
     * absent.
     */
    @SerializedName("OptionGroup")
    @Expose
    private OptionGroup optionGroup;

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
     * Takes an Integer and widens it to double on assignment, e.g. 12 is stored as 12.0, so only
     * whole-number rates can be set this way; a null argument throws NullPointerException while
     * unboxing.
     */
    public void setHourlyRate(Integer hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public double getDailyRate() {
        return dailyRate;
    }

    /**
     * Same Integer-to-double widening as setHourlyRate: whole numbers only, and null throws on
     * unboxing.
     */
    public void setDailyRate(Integer dailyRate) {
        this.dailyRate = dailyRate;
    }

    public double getRate() {
        return rate;
    }

    /**
     * Same widening again; fractional rates can reach this field only through JSON parsing, not
     * through this setter.
     */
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

    public OptionGroup getOptionGroup() {
        return optionGroup;
    }

    public void setOptionGroup(OptionGroup optionGroup) {
        this.optionGroup = optionGroup;
    }

}
