/*
 * Holds what Gson reads from a reservation-creation reply: the reservation number and id, a total
 * amount, a pass URL, a charges summary string and a nested QuoteCalculateDTO, each reached
 * through plain accessors.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreateReservationResult {

	@SerializedName("ResNumber")
	@Expose
	private String resNumber;
	@SerializedName("ReservationId")
	@Expose
	private Integer reservationId;
	/**
	 * Unlike the other fields this is a primitive double, so a missing TotalAmount key leaves 0.0
	 * instead of null, and a zero total cannot be told apart from an absent one.
	 */
	@SerializedName("TotalAmount")
	@Expose
	private double totalAmount;
	@SerializedName("PassUrl")
	@Expose
	private String passUrl;
	@SerializedName("ChargesSummary")
	@Expose
	private String chargesSummary;
	/**
	 * Gson builds this nested object from the QuoteCalculateDTO key using that class's own
	 * mappings; it is null when the key is absent.
	 */
	@SerializedName("QuoteCalculateDTO")
	@Expose
	private QuoteCalculateDTO quoteCalculateDTO;
	
	/**
	 * 
	 * @return
	 *     The resNumber
	 */
	public String getResNumber() {
		return resNumber;
	}

	/**
	 * 
	 * @param resNumber
	 *     The ResNumber
	 */
	public void setResNumber(String resNumber) {
		this.resNumber = resNumber;
	}
	
	/**
	 * 
	 * @return
	 *     The reservationId
	 */
	public Integer getReservationId() {
		return reservationId;
	}
	
	/**
	 * 
	 * @param reservationId
	 *     The ReservationId
	 */
	public void setReservationId(Integer reservationId) {
		this.reservationId = reservationId;
	}
	
	/**
	 * 
	 * @return
	 *     The totalAmount
	 */
	public double getTotalAmount() {
		return totalAmount;
	}

	/**
	 * 
	 * @param amount
	 *     The totalAmount
	 */
	public void setTotalAmount(Integer amount) {
		// The Integer is unboxed and widened to double, so 150 is stored as 150.0 and a null
		// argument throws NullPointerException.
		this.totalAmount = amount;
	}

	/**
	 * 
	 * @return
	 *     The passUrl
	 */
	public String getPassUrl() {
		return passUrl;
	}
	
	/**
	 * 
	 * @param passUrl
	 *     The PassUrl
	 */
	public void setPassUrl(String passUrl) {
		this.passUrl = passUrl;
	}

	public String getChargesSummary() {
		return chargesSummary;
	}

	public void setChargesSummary(String chargesSummary) {
		this.chargesSummary = chargesSummary;
	}

	public QuoteCalculateDTO getQuoteCalculateDTO() {
		return quoteCalculateDTO;
	}

	public void setQuoteCalculateDTO(QuoteCalculateDTO quoteCalculateDTO) {
		this.quoteCalculateDTO = quoteCalculateDTO;
	}
}
