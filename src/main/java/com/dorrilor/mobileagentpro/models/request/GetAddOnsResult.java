/*
 * Describes a single add-on as a plain Gson model with no explicit constructor: name, type, code,
 * id, rates, default and mandatory flags, calculation type, memo and option group. Gson can create
 * it through the implicit no-argument constructor and fill each field from the matching
 * capitalized JSON key. Any key missing from the input leaves its field null, and the getters and
 * setters just read and write those fields.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorrilor.mobileagentpro.models.response.OptionGroup;

@SuppressWarnings("ALL")
public class GetAddOnsResult {
    @Expose
    @SerializedName("AddonName")
    private String addonName;
    @Expose
    @SerializedName("AddonType")
    private String addonType;
    @Expose
    @SerializedName("AddonCode")
    private String addonCode;
    @Expose
    @SerializedName("AddonId")
    private Integer addonId;
    /**
     * HourlyRate and DailyRate are Double while Rate is an Integer, so a fractional value under
     * Rate fails Gson's integer parsing instead of being rounded.
     */
    @Expose
    @SerializedName("HourlyRate")
    private Double hourlyRate;
    @Expose
    @SerializedName("DailyRate")
    private Double dailyRate;
    /**
     * The flags are boxed Booleans, so a missing key gives null rather than false. Unboxing such a
     * getter result into a boolean, as in if (getIsDefault()), then throws a NullPointerException.
     */
    @Expose
    @SerializedName("IsDefault")
    private Boolean isDefault;
    @Expose
    @SerializedName("IsDefaultOnSelfService")
    private Boolean isDefaultOnSelfService;
    @Expose
    @SerializedName("Rate")
    private Integer rate;
    @Expose
    @SerializedName("CalculationType")
    private String calculationType;
    @Expose
    @SerializedName("Memo")
    private String memo;
    @Expose
    @SerializedName("IsMandatory")
    private Boolean isMandatory;
    /**
     * OptionGroup is the nested type from the response package, filled by Gson from the
     * OptionGroup object in the input.
     */
    @Expose
    @SerializedName("OptionGroup")
    private OptionGroup optionGroup;

    public String getAddonName() {
        return addonName;
    }

    public void setAddonName(String addonName) {
        this.addonName = addonName;
    }

    public String getAddonType() {
        return addonType;
    }

    public void setAddonType(String addonType) {
        this.addonType = addonType;
    }

    public String getAddonCode() {
        return addonCode;
    }

    public void setAddonCode(String addonCode) {
        this.addonCode = addonCode;
    }

    public Integer getAddonId() {
        return addonId;
    }

    public void setAddonId(Integer addonId) {
        this.addonId = addonId;
    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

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
