package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorrilor.mobileagentpro.models.response.PayMethod;

/**
 * Adds a credit card to a customer's record. payMethod is null when no pay method matched the card type.
 */
public class AddNewCreditCardRequest {

    /**
     * This is the response-package PayMethod, not the request-package one used by
     * CustomerCreditCardDto; the two types are not interchangeable.
     */
    @SerializedName("PayMethod")
    @Expose
    private PayMethod payMethod;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    /**
     * The full card number is kept and sent exactly as given; nothing here masks or trims it.
     */
    @SerializedName("CustomerCreditCardNumber")
    @Expose
    private String customerCreditCardNumber;
    @SerializedName("CardHolderName")
    @Expose
    private String cardHolderName;
    @SerializedName("ExpiryMonth")
    @Expose
    private Integer expiryMonth;
    @SerializedName("ExpiryYear")
    @Expose
    private Integer expiryYear;

    public AddNewCreditCardRequest() {
    }

    /**
     * customerId, expiryMonth and expiryYear are int here, so these keys are always sent; passing
     * a null Integer throws NullPointerException at unboxing. No range is checked, so a month of
     * 13 goes through unchanged.
     */
    public AddNewCreditCardRequest(PayMethod payMethod, int customerId, String customerCreditCardNumber, String cardHolderName, int expiryMonth, int expiryYear) {
        this.payMethod = payMethod;
        this.customerId = customerId;
        this.customerCreditCardNumber = customerCreditCardNumber;
        this.cardHolderName = cardHolderName;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerCreditCardNumber() {
        return customerCreditCardNumber;
    }

    public void setCustomerCreditCardNumber(String customerCreditCardNumber) {
        this.customerCreditCardNumber = customerCreditCardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public Integer getExpiryMonth() {
        return expiryMonth;
    }

    public void setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public Integer getExpiryYear() {
        return expiryYear;
    }

    public void setExpiryYear(Integer expiryYear) {
        this.expiryYear = expiryYear;
    }
}
