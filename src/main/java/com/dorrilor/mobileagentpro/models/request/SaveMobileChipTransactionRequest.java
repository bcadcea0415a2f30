/*
 * Request body for a mobile chip transaction, with Gson key mapping. amount is held as a String
 * and so reaches the JSON as a string, not a number. The three-argument constructor fills amount,
 * customer and location only. Reservation, agreement, pay detail and admin come through setters,
 * and the no-argument constructor leaves every field null for setters or Gson to fill.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveMobileChipTransactionRequest {
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("ReservationID")
    @Expose
    private Integer reservationID;
    @SerializedName("AgreementID")
    @Expose
    private Integer agreementID;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    @SerializedName("LocationID")
    @Expose
    private Integer locationID;
    @SerializedName("PayDetail")
    @Expose
    private String payDetail;
    @SerializedName("AdminID")
    @Expose
    private String adminID;

    /**
     * For example, new SaveMobileChipTransactionRequest("25.00", 7, 3) gives amount "25.00",
     * customerID 7, locationID 3, and leaves the other four fields null.
     */
    public SaveMobileChipTransactionRequest(String amount, Integer customerID, Integer locationID) {
        this.amount = amount;
        this.customerID = customerID;
        this.locationID = locationID;


    }

    /**
     * Gson can use this no-argument constructor when creating instances from JSON.
     */
    public SaveMobileChipTransactionRequest() {
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Integer getReservationID() {
        return reservationID;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public Integer getAgreementID() {
        return agreementID;
    }

    public void setAgreementID(Integer agreementID) {
        this.agreementID = agreementID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public Integer getLocationID() {
        return locationID;
    }

    public void setLocationID(Integer locationID) {
        this.locationID = locationID;
    }

    public String getPayDetail() {
        return payDetail;
    }

    public void setPayDetail(String payDetail) {
        this.payDetail = payDetail;
    }

    public String getAdminID() {
        return adminID;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }
}
