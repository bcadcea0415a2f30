package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to adding a customer, with the new id.
 */
public class AddNewCustomerResponse {

    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is missing from the reply, so check it before reading the customer id.
     * State and Description are boxed and can be null too.
     */
    @SerializedName("AddNewCustomerResult")
    @Expose
    private AddNewCustomerResult addNewCustomerResult;

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AddNewCustomerResult getAddNewCustomerResult() {
        return addNewCustomerResult;
    }

    public void setAddNewCustomerResult(AddNewCustomerResult addNewCustomerResult) {
        this.addNewCustomerResult = addNewCustomerResult;
    }
}
