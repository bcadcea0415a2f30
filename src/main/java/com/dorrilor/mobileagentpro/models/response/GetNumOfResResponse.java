package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The reservation counters of a location.
 */
public class GetNumOfResResponse {

    /**
     * Boxed: a reply without State gives null, and unboxing that throws.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The key must match the server's spelling exactly, case included. A mismatch leaves the field
     * null and raises no error.
     */
    @SerializedName("GetNumOfResResult")
    @Expose
    private GetNumOfResResult getNumOfResResult;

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

    public GetNumOfResResult getGetNumOfResResult() {
        return getNumOfResResult;
    }

    public void setGetNumOfResResult(GetNumOfResResult getNumOfResResult) {
        this.getNumOfResResult = getNumOfResResult;
    }
}
