package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The pay method sent with a new credit card (the server list has the same keys, see response.PayMethod).
 */
public class PayMethod {

    /**
     * The key equals the field name. The id is boxed, so an unset id serialises as null, not 0.
     */
    @SerializedName("PayMethod")
    @Expose
    private String payMethod;
    @SerializedName("PayMethodId")
    @Expose
    private Integer payMethodId;

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public Integer getPayMethodId() {
        return payMethodId;
    }

    public void setPayMethodId(Integer payMethodId) {
        this.payMethodId = payMethodId;
    }
}
