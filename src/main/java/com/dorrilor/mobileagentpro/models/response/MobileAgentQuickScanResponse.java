package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What a scanned vehicle is doing.
 */
public class MobileAgentQuickScanResponse {

    /**
     * Boxed: a reply without State leaves null.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is absent or JSON null, so check it before reading the vehicle or rental.
     */
    @SerializedName("Result")
    @Expose
    private MobileAgentQuickScanResult result;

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

    public MobileAgentQuickScanResult getResult() {
        return result;
    }

    public void setResult(MobileAgentQuickScanResult result) {
        this.result = result;
    }
}
