/*
 * Collects one pending payment transaction into a Gson-mapped request body: amount, agreement,
 * reservation, customer and location IDs, pay method, stored card ID, transaction type, pay
 * details, company, card verification value and admin. All twelve fields are set through one
 * constructor call, and the setters allow changes before serialization. No value is validated
 * here.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SavePendingTransactionRequest {
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    /**
     * Boxed, so a null amount is possible; with Gson's default settings it is then left out of the
     * JSON rather than sent as 0.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;
    @SerializedName("PayMethod")
    @Expose
    private String payMethod;
    @SerializedName("CustomerCreditCardId")
    @Expose
    private Integer customerCreditCardId;
    /**
     * An Integer code passed through unchecked, so any number, or null, goes into the JSON.
     */
    @SerializedName("TransactionType")
    @Expose
    private Integer transactionType;
    @SerializedName("PayDetails")
    @Expose
    private String payDetails;
    @SerializedName("CompanyId")
    @Expose
    private Integer companyId;
    /**
     * Held as a String, so a value with leading zeros such as 012 keeps them, which an Integer
     * would drop.
     */
    @SerializedName("Cvv")
    @Expose
    private String cvv;
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    /**
     * Parameter order is amount, agreement, reservation, customer, location, then the payment
     * fields. Several neighbours share the Integer or String type, so a swapped argument still
     * compiles but fills the wrong field.
     */
    public SavePendingTransactionRequest(Double amount, Integer agreementId, Integer reservationId,
                                         Integer customerId, Integer locationId, String payMethod,
                                         Integer customerCreditCardId, Integer transactionType,
                                         String payDetails, Integer companyId, String cvv, String adminId) {
        this.amount = amount;

        // agreementId and reservationId are copied only when not null; a null leaves each at its
        // default of null.
        if (agreementId != null) {
            this.agreementId = agreementId;
        }

        if (reservationId != null) {
            this.reservationId = reservationId;
        }

        // The remaining arguments are stored as passed, nulls included, with no check on their
        // values or ranges.
        this.customerId = customerId;
        this.locationId = locationId;
        this.payMethod = payMethod;
        this.customerCreditCardId = customerCreditCardId;
        this.transactionType = transactionType;
        this.payDetails = payDetails;
        this.companyId = companyId;
        this.cvv = cvv;
        this.adminId = adminId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public Integer getCustomerCreditCardId() {
        return customerCreditCardId;
    }

    public void setCustomerCreditCardId(Integer customerCreditCardId) {
        this.customerCreditCardId = customerCreditCardId;
    }

    public Integer getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(Integer transactionType) {
        this.transactionType = transactionType;
    }

    public String getPayDetails() {
        return payDetails;
    }

    public void setPayDetails(String payDetails) {
        this.payDetails = payDetails;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
