/*
 * Holds what Gson reads from a contract-generation reply: a contract URL, the contract as a byte
 * array, an agreement sign id and a contract type string, exposed through plain accessors.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GenerateContractResult {

	@SerializedName("ContractUrl")
	@Expose
	private String contractUrl;
	/**
	 * With Gson's default handling a byte[] maps to a JSON array of numbers, one per byte; the
	 * getter hands back the same array object, so changes made through it alter this field.
	 */
	@SerializedName("ContractUrlByte")
	@Expose
	private byte[] contractUrlByte;
	/**
	 * This key is AgreementSignId, with a lower-case final d, unlike the AgreementSignID key in
	 * the end-rental reply; Gson matches keys by exact case.
	 */
	@SerializedName("AgreementSignId")
	@Expose
	private String agreementSignId;
	@SerializedName("ContractType")
	@Expose
	private String contractType;
	/**
	 * 
	 * @return
	 *     The contractUrl
	 */
	public String getContractUrl() {
		return contractUrl;
	}
	
	/**
	 * 
	 * @param contractUrl
	 *     The ContractUrl
	 */
	public void setContractUrl(String contractUrl) {
		this.contractUrl = contractUrl;
	}
	
	/**
	 * 
	 * @return
	 *     The contractUrlByte
	 */
	public byte[] getContractUrlByte() {
		return contractUrlByte;
	}
	
	/**
	 * 
	 * @param contractUrlByte
	 *     The ContractUrlByte
	 */
	public void setContractUrlByte(byte[] contractUrlByte) {
		this.contractUrlByte = contractUrlByte;
	}
	
	/**
	 * 
	 * @return
	 *     The agreementSignId
	 */
	public String getAgreementSignId() {
		return agreementSignId;
	}
	
	/**
	 * 
	 * @param agreementSignId
	 *     The AgreementSignId
	 */
	public void setAgreementSignId(String agreementSignId) {
		this.agreementSignId = agreementSignId;
	}
	
	/**
	 * 
	 * @return
	 *     The contractType
	 */
	public String getContractType() {
		return contractType;
	}
	
	/**
	 * 
	 * @param contractType
	 *     The ContractType
	 */
	public void setContractType(String contractType) {
		this.contractType = contractType;
	}
}
