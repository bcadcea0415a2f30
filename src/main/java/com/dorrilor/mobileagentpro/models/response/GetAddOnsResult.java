/*
 * Describes one add-on as Gson reads it from a reply: its id, code, name and type, its hourly,
 * daily and plain rates, a calculation type, a memo, three flags for default, self-service default
 * and mandatory, and a nested OptionGroup. The class only stores these values and does not compute
 * a price from the rates or the calculation type.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetAddOnsResult {
	@SerializedName("AddonId")
	@Expose
	private Integer addonId;
	@SerializedName("AddonCode")
	@Expose
	private String addonCode;
	@SerializedName("AddonName")
	@Expose
	private String addonName;
	@SerializedName("AddonType")
	@Expose
	private String addonType;
	/**
	 * The three rates are Double wrappers, so a rate the reply omits is null, not 0.0, and must be
	 * checked before it is used in any arithmetic.
	 */
	@SerializedName("HourlyRate")
	@Expose
	private Double hourlyRate;
	@SerializedName("DailyRate")
	@Expose
	private Double dailyRate;
	/**
	 * The three flags are Boolean wrappers; unboxing one that the reply left out throws
	 * NullPointerException, so test them with Boolean.TRUE.equals.
	 */
	@SerializedName("IsDefault")
	@Expose
	private Boolean isDefault;
	@SerializedName("IsDefaultOnSelfService")
	@Expose
	private Boolean isDefaultOnSelfService;
	@SerializedName("Rate")
	@Expose
	private Double rate;
	/**
	 * Kept as text; nothing in this class interprets it.
	 */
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
	 * Gson builds this nested object from the OptionGroup key using that class's mappings; it is
	 * null when the add-on has none in the reply.
	 */
	@SerializedName("OptionGroup")
	@Expose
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

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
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
