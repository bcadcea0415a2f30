package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pay methods the server accepts.
 */
public class GetPayMethodsResponse {

    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Held under "GetPayMethodsResult". Each entry maps to PayMethod through its own keys, and the
     * list is null when the key is absent.
     */
    @SerializedName("GetPayMethodsResult")
    @Expose
    private List<PayMethod> getPayMethodsResult;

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

    public List<PayMethod> getGetPayMethodsResult() {
        return getPayMethodsResult;
    }

    public void setGetPayMethodsResult(List<PayMethod> getPayMethodsResult) {
        this.getPayMethodsResult = getPayMethodsResult;
    }
}
