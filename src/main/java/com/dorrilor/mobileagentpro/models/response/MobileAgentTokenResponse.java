package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the activation-code login.
 */
public class MobileAgentTokenResponse {

    /**
     * Boxed: null, not false, when State is absent.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is absent. The token and the over-booking flag are read only from here.
     */
    @SerializedName("Result")
    @Expose
    private MobileAgentTokenResult result;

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

    public MobileAgentTokenResult getResult() {
        return result;
    }

    public void setResult(MobileAgentTokenResult result) {
        this.result = result;
    }
}
