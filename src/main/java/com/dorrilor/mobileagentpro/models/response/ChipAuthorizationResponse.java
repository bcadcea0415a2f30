/*
 * Receives an authorization reply as Gson maps it: an authorization code, a transaction code and a
 * nested StatusInfo object that Gson builds from the StatusInfo key using that class's own field
 * mappings.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChipAuthorizationResponse {

	@SerializedName("AuthorizationCode")
	@Expose
	private String authorizationCode;
	@SerializedName("StatusInfo")
	@Expose
	private StatusInfo statusInfo;
	@SerializedName("TransactionCode")
	@Expose
	private String transactionCode;
	
	
	/**
	 * 
	 * @return
	 *     The statusInfo
	 */
	public StatusInfo getStatusInfo() {
		// Null when the reply had no StatusInfo key, so check for null before reading any status
		// detail.
		return statusInfo;
	}
	
	/**
	 * 
	 * @param statusInfo
	 *     The StatusInfo
	 */
	public void setStatusInfo(StatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}
	
	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public void setAuthorizationCode(String authorizationCode) {
		this.authorizationCode = authorizationCode;
	}

	public String getTransactionCode() {
		return transactionCode;
	}

	public void setTransactionCode(String transactionCode) {
		this.transactionCode = transactionCode;
	}

}
