package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A customer and the credit cards on its record.
 */
public class GetCustomerInfoResult {

    /**
     * Null when the result has no "CustomerInfo" key.
     */
    @SerializedName("CustomerInfo")
    @Expose
    private CustomerInfo customerInfo;
    /**
     * Null if the key is absent, and empty when a customer with no cards is sent as [].
     */
    @SerializedName("CustomerCreditCards")
    @Expose
    private List<CustomerCreditCard> customerCreditCards;

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public List<CustomerCreditCard> getCustomerCreditCards() {
        return customerCreditCards;
    }

    public void setCustomerCreditCards(List<CustomerCreditCard> customerCreditCards) {
        this.customerCreditCards = customerCreditCards;
    }
}
