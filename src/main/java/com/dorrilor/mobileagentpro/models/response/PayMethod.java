package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A pay method the server accepts (Visa, MasterCard, ...).
 */
public class PayMethod {

    /**
     * Display text under the key "PayMethod".
     */
    @SerializedName("PayMethod")
    @Expose
    private String payMethod;
    /**
     * Boxed id: null when "PayMethodId" is absent.
     */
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
