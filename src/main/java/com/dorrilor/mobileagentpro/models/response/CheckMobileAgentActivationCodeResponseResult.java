/*
 * Carries two Boolean flags that Gson reads from an activation-code check reply, IsActive and
 * IsUsedBefore, through plain accessors; either one stays null when its key is absent.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckMobileAgentActivationCodeResponseResult {
	@SerializedName("IsActive")
	@Expose
	private Boolean isActive;
	@SerializedName("IsUsedBefore")
	@Expose
	private Boolean isUsedBefore;
	
	
	/**
	 * 
	 * @return
	 *     The isActive
	 */
	public Boolean getIsActive() {
		// Null when IsActive was missing, so test it with Boolean.TRUE.equals rather than unboxing
		// it.
		return isActive;
	}
	
	/**
	 * 
	 * @param isActive
	 *     The IsActive
	 */
	public void setIsActive(Boolean isActive) {
		this.isActive = isActive;
	}
	
	/**
	 * 
	 * @return
	 *     The isUsedBefore
	 */
	public Boolean getIsUsedBefore() {
		return isUsedBefore;
	}
	
	/**
	 * 
	 * @param isUsedBefore
	 *     The isUsedBefore
	 */
	public void setIsUsedBefore(Boolean isUsedBefore) {
		this.isUsedBefore = isUsedBefore;
	}
}
