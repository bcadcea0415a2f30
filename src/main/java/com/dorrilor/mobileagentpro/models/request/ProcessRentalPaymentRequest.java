/*
 * Bundles a rental payment for Gson to serialize under the @SerializedName keys: admin id, rental
 * id, amount, saved card id, CVV and the IsPayment flag. The constructor sets all six at once, and
 * each can be replaced by its setter. toString gives a readable form with the CVV masked.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProcessRentalPaymentRequest {

    @SerializedName("AdminId")
    @Expose
    private String adminId;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    /**
     * A Double written as given; no rounding or sign check is done here.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("CustomerCreditCardId")
    @Expose
    private Integer customerCreditCardId;
    /**
     * Stored in plain form. getCvv returns this raw value, and Gson serializes fields directly, so
     * the JSON body carries it unmasked; only toString hides it.
     */
    @SerializedName("Cvv")
    @Expose
    private String cvv;
    @SerializedName("IsPayment")
    @Expose
    private Boolean isPayment;

    public ProcessRentalPaymentRequest(String adminId, Integer rentalId, Double amount, Integer customerCreditCardId, String cvv, Boolean isPayment) {
        this.adminId = adminId;
        this.rentalId = rentalId;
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

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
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
     * Builds a JSON-like text prefixed by the class name, so it is not parseable JSON. For
     * example, adminId "7", rentalId 12, amount 50.0, card 3, cvv "123" and isPayment true give
     * ProcessRentalPaymentRequest{"adminId" : "7", "rentalId" : 12, "amount" : 50.0,
     * "customerCreditCardId" : 3, "cvv" : "***", "isPayment" : true}.
     */
    @Override
    public String toString() {
        // the CVV is masked so it never reaches logs
        return "ProcessRentalPaymentRequest{" +
                "\"adminId\" : \"" + adminId + "\", \"rentalId\" : " + rentalId +
                ", \"amount\" : " + amount + ", \"customerCreditCardId\" : " + customerCreditCardId +
                ", \"cvv\" : \"" + (cvv == null ? null : "***") + "\", \"isPayment\" : " + isPayment +
                '}';
    }
}
