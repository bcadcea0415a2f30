package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A credit card sent with a new customer.
 */
public class CustomerCreditCardDto {

    /**
     * This is PayMethod from this request package, not the response-package type that
     * AddNewCreditCardRequest sends.
     */
    @SerializedName("PayMethod")
    @Expose
    private PayMethod payMethod;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("CustomerCreditCardNumber")
    @Expose
    private String customerCreditCardNumber;
    @SerializedName("IsDefault")
    @Expose
    private Boolean isDefault;
    @SerializedName("CardHolderName")
    @Expose
    private String cardHolderName;
    @SerializedName("ExpiryMonth")
    @Expose
    private Integer expiryMonth;
    @SerializedName("ExpiryYear")
    @Expose
    private Integer expiryYear;

    public CustomerCreditCardDto() {
    }

    /**
     * customerId and isDefault are primitives here, so both are always sent; passing a null
     * Integer or Boolean throws NullPointerException. Expiry month and year stay boxed and may be
     * null.
     */
    public CustomerCreditCardDto(PayMethod payMethod, int customerId, String customerCreditCardNumber, boolean isDefault, String cardHolderName, Integer expiryMonth, Integer expiryYear) {
        this.payMethod = payMethod;
        this.customerId = customerId;
        this.customerCreditCardNumber = customerCreditCardNumber;
        this.isDefault = isDefault;
        this.cardHolderName = cardHolderName;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
    }

    /**
     * Card-only form. payMethod and customerId stay null, so those keys are left out; isDefault
     * and the expiry fields are always sent.
     */
    public CustomerCreditCardDto(String customerCreditCardNumber, boolean isDefault, String cardHolderName, int expiryMonth, int expiryYear) {
        this.customerCreditCardNumber = customerCreditCardNumber;
        this.isDefault = isDefault;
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

    /**
     * Gson reads the field, not this getter, so the getter's name has no effect on the "IsDefault"
     * key.
     */
    public Boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault) {
        this.isDefault = isDefault;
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
