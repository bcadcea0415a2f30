/*
 * Has the same layout as the rental payment request, but carries a reservation id instead of a
 * rental id. Gson writes the admin id, reservation id, amount, saved card id, CVV and IsPayment
 * flag under their @SerializedName keys. The constructor sets all six, and each can be replaced by
 * its setter. toString masks the CVV.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessReservationsPaymentRequest {

    @SerializedName("AdminId")
    @Expose
    private String adminId;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    /**
     * A boxed Double sent as given; it may be null, and no rounding or range check happens here.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("CustomerCreditCardId")
    @Expose
    private Integer customerCreditCardId;
    /**
     * Kept in plain form; getCvv and Gson's field-based serialization both use this raw value,
     * while toString shows only a mask.
     */
    @SerializedName("Cvv")
    @Expose
    private String cvv;
    @SerializedName("IsPayment")
    @Expose
    private Boolean isPayment;

    /**
     * Stores each argument directly with no null or format checks, so the caller must supply the
     * values the payment needs.
     */
    public ProcessReservationsPaymentRequest(String adminId, Integer reservationId, Double amount, Integer customerCreditCardId, String cvv, Boolean isPayment) {
        this.adminId = adminId;
        this.reservationId = reservationId;
        this.amount = amount;
        this.customerCreditCardId = customerCreditCardId;
        this.cvv = cvv;
        this.isPayment = isPayment;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getCustomerCreditCardId() {
        return customerCreditCardId;
    }

    public void setCustomerCreditCardId(Integer customerCreditCardId) {
        this.customerCreditCardId = customerCreditCardId;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }


    public Boolean getIsPayment() {
        return isPayment;
    }

    public void setIsPayment(Boolean isPayment) {
        this.isPayment = isPayment;
    }


    /**
     * A non-null CVV always prints as "***". A null CVV concatenates as the text null inside the
     * quotes, so it shows as "cvv" : "null". For example, reservationId 40, amount 25.5 and no CVV
     * give ProcessReservationsPaymentRequest{"adminId" : "7", "reservationId" : 40, "amount" :
     * 25.5, "customerCreditCardId" : 3, "cvv" : "null", "isPayment" : true}.
     */
    @Override
    public String toString() {
        // the CVV is masked so it never reaches logs
        return "ProcessReservationsPaymentRequest{" +
                "\"adminId\" : \"" + adminId + "\", \"reservationId\" : " + reservationId +
                ", \"amount\" : " + amount + ", \"customerCreditCardId\" : " + customerCreditCardId +
                ", \"cvv\" : \"" + (cvv == null ? null : "***") + "\", \"isPayment\" : " + isPayment +
                '}';
    }

}
