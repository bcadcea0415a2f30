/*
 * Describes one insurance option in a response: Gson maps each JSON key to the matching field, and
 * the accessors pass values through unchanged. Unlike the charge classes, the hourly and daily
 * rates are boxed Doubles, so they are null when absent and their setters accept null. Rate,
 * however, is an Integer.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Insurance {

    @SerializedName("InsuranceId")
    @Expose
    private Integer insuranceId;
    @SerializedName("InsuranceName")
    @Expose
    private String insuranceName;
    @SerializedName("InsuranceCode")
    @Expose
    private String insuranceCode;
    /**
     * A boxed Double, so getHourlyRate returns null for a missing key; assigning it to a double or
     * doing arithmetic with it throws NullPointerException.
     */
    @SerializedName("HourlyRate")
    @Expose
    private Double hourlyRate;
    @SerializedName("DailyRate")
    @Expose
    private Double dailyRate;
    /**
     * IsDefault and IsDefaultOnSelfService are read independently, and nothing here keeps them
     * consistent with each other; both are null when absent.
     */
    @SerializedName("IsDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("IsDefaultOnSelfService")
    @Expose
    private Boolean isDefaultOnSelfService;
    /**
     * An Integer, so the JSON value must be a whole number; a value such as 2.5 makes Gson throw
     * JsonSyntaxException and the parse fails.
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
    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;
    /**
     * A nested object mapped from the "OptionGroup" key; it is null when the key is absent.
     */
    @SerializedName("OptionGroup")
    @Expose
    private OptionGroup optionGroup;

    public Integer getInsuranceId() {
        return insuranceId;
    }

    public void setInsuranceId(Integer insuranceId) {
        this.insuranceId = insuranceId;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceCode() {
        return insuranceCode;
    }

    public void setInsuranceCode(String insuranceCode) {
        this.insuranceCode = insuranceCode;
    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

    /**
     * Accepts null, unlike the Integer-taking rate setters in the other classes, because the field
     * is boxed too.
     */
    public void setHourlyRate(Double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public Double getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(Double dailyRate) {
        this.dailyRate = dailyRate;
    }

    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public Boolean getIsDefaultOnSelfService() {
        return isDefaultOnSelfService;
    }

    public void setIsDefaultOnSelfService(Boolean isDefaultOnSelfService) {
        this.isDefaultOnSelfService = isDefaultOnSelfService;
    }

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

    public Boolean getIsMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public OptionGroup getOptionGroup() {
        return optionGroup;
    }

    public void setOptionGroup(OptionGroup optionGroup) {
        this.optionGroup = optionGroup;
    }

}
