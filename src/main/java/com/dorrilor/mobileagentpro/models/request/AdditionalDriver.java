package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The customer added as an additional driver to a reservation or rental.
 */
public class AdditionalDriver {

    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;

    public AdditionalDriver() {
    }

    /**
     * Wraps the id so the body is an object with one CustomerId key, not a bare number.
     */
    public AdditionalDriver(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }
}
