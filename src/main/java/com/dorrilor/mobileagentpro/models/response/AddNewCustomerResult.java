package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The id given to a new customer.
 */
public class AddNewCustomerResult {

    /**
     * A primitive int, so a missing key reads as 0, not null.
     */
    @SerializedName("CustomerID")
    @Expose
    private int customerID;

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }
}
