package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The price of a quote.
 */
public class GetQuoteCalculateResponse {

    /**
     * Boxed: null when the reply has no State.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * One priced result. It is null when the key is absent or the server sends null, even if State
     * and Description are set.
     */
    @SerializedName("GetQuoteCalculateResult")
    @Expose
    private GetQuoteCalculateResult getQuoteCalculateResult;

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

    public GetQuoteCalculateResult getGetQuoteCalculateResult() {
        return getQuoteCalculateResult;
    }

    public void setGetQuoteCalculateResult(GetQuoteCalculateResult getQuoteCalculateResult) {
        this.getQuoteCalculateResult = getQuoteCalculateResult;
    }
}
