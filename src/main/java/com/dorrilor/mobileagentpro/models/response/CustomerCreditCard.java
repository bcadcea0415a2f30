package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A credit card on a customer's record; the number comes masked.
 */
public class CustomerCreditCard {

    /**
     * Primitive, so a missing "CustomerCreditCardId" reads as 0, which looks the same as a real id
     * of 0.
     */
    @SerializedName("CustomerCreditCardId")
    @Expose
    private int customerCreditCardId;
    @SerializedName("CustomerCreditCardNumber")
    @Expose
    private String customerCreditCardNumber;
    /**
     * Null when the reply has no "PayMethod" key.
     */
    @SerializedName("PayMethod")
    @Expose
    private PayMethod payMethod;

    public int getCustomerCreditCardId() {
        return customerCreditCardId;
    }

    public void setCustomerCreditCardId(int customerCreditCardId) {
        this.customerCreditCardId = customerCreditCardId;
    }

    public String getCustomerCreditCardNumber() {
        return customerCreditCardNumber;
    }

    public void setCustomerCreditCardNumber(String customerCreditCardNumber) {
        this.customerCreditCardNumber = customerCreditCardNumber;
    }

    public PayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(PayMethod payMethod) {
        this.payMethod = payMethod;
    }
}
