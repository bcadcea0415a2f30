package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Whether an activation code is active and whether it was used before.
 */
public class CheckMobileAgentActivationCodeResponse {

    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is missing, so check it before reading its fields. State and Result come
     * back as separate keys.
     */
    @SerializedName("Result")
    @Expose
    private CheckMobileAgentActivationCodeResponseResult result;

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

    public CheckMobileAgentActivationCodeResponseResult getResult() {
        return result;
    }

    public void setResult(CheckMobileAgentActivationCodeResponseResult result) {
        this.result = result;
    }
}
