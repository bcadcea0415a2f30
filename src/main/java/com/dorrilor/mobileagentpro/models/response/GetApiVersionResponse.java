package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The version of the server API.
 */
public class GetApiVersionResponse {

    /**
     * Boxed, so a missing "State" gives null rather than false.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The capitalised "API" must match the server's key exactly, since Gson compares names
     * case-sensitively. Null when absent.
     */
    @SerializedName("MobileAgentAPIVersionResult")
    @Expose
    private MobileAgentAPIVersionResult mobileAgentAPIVersionResult;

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

    public MobileAgentAPIVersionResult getMobileAgentAPIVersionResult() {
        return mobileAgentAPIVersionResult;
    }

    public void setMobileAgentAPIVersionResult(MobileAgentAPIVersionResult mobileAgentAPIVersionResult) {
        this.mobileAgentAPIVersionResult = mobileAgentAPIVersionResult;
    }
}
