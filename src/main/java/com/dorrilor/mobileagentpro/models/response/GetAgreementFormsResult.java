package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one agreement form.
 */
public class GetAgreementFormsResult {
	@SerializedName("AgreementFormId")
	@Expose
	private Integer agreementFormId;
	@SerializedName("AgreementFormName")
	@Expose
	private String agreementFormName;
	@SerializedName("AgreementType")
	@Expose
	private String agreementType;
	@SerializedName("LayOutType")
	@Expose
	private String layOutType;
	/**
	 * Integer wrapper; null when the reply omits the location.
	 */
	@SerializedName("LocationId")
	@Expose
	private Integer locationId;
	/**
	 * IsActive and IsDefault are Strings here, not Booleans as in other models, so callers compare
	 * text and a Boolean JSON value is read as its text.
	 */
	@SerializedName("IsActive")
	@Expose
	private String isActive;
	@SerializedName("IsDefault")
	@Expose
	private String isDefault;
	/**
	 * 
	 * @return
	 *		The agreementFormId
	 */
	public Integer getAgreementFormId() {
		return agreementFormId;
	}
	
	/**
	 * 
	 * @param agreementFormId
	 *		The AgreementFormId
	 */
	public void setAgreementFormId(Integer agreementFormId) {
		this.agreementFormId = agreementFormId;
	}
	
	/**
	 * 
	 * @return
	 *		The agreementFormName
	 */
	public String getAgreementFormName() {
		return agreementFormName;
	}
	
	/**
	 * 
	 * @param agreementFormName
	 *		The AgreementFormName
	 */
	public void setAgreementFormName(String agreementFormName) {
		this.agreementFormName = agreementFormName;
	}
	
	/**
	 * 
	 * @return
	 *		The agreementType
	 */
	public String getAgreementType() {
		return agreementType;
	}
	
	/**
	 * 
	 * @param agreementType
	 *		The AgreementType
	 */
	public void setAgreementType(String agreementType) {
		this.agreementType = agreementType;
	}
	
	/**
	 * 
	 * @return
	 *		The layOutType
	 */
	public String getLayOutType() {
		return layOutType;
	}
	
	/**
	 * 
	 * @param layOutType
	 *		The LayOutType
	 */
	public void setLayOutType(String layOutType) {
		this.layOutType = layOutType;
	}
	
	/**
	 * 
	 * @return
	 *		The locationId
	 */
	public Integer getLocationId() {
		return locationId;
	}
	
	/**
	 * 
	 * @param locationId
	 *		The LocationId
	 */
	public void setLocationId(Integer locationId) {
		this.locationId = locationId;
	}
	
	/**
	 * 
	 * @return
	 *		The isActive
	 */
	public String getIsActive() {
		return isActive;
	}
	
	/**
	 * 
	 * @param isActive
	 *		The IsActive
	 */
	public void setIsActive(String isActive) {
		this.isActive = isActive;
	}
	
	/**
	 * 
	 * @return
	 *		The isDefault
	 */
	public String getIsDefault() {
		return isDefault;
	}
	
	/**
	 * 
	 * @param isDefault
	 *		The IsDefault
	 */
	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}
}
