package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of the customer search.
 */
public class Customer {

    @SerializedName("CustomerInfo")
    @Expose
    private CustomerInfo customerInfo;

    /**
     * Gson can build rows through this constructor, which leaves customerInfo null until
     * "CustomerInfo" is read.
     */
    public Customer() {
    }

    public Customer(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }

    public CustomerInfo getCustomerInfo() {
        return customerInfo;
    }

    public void setCustomerInfo(CustomerInfo customerInfo) {
        this.customerInfo = customerInfo;
    }
}
