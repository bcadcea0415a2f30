/*
 * Reads the same three JSON keys as the authorization response, AuthorizationCode, StatusInfo and
 * TransactionCode, but is a separate type, so Gson can map a transaction reply into it and a
 * change to one class does not reach the other.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChipTransActionResponse {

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
		// May be null when StatusInfo was absent from the reply.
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
