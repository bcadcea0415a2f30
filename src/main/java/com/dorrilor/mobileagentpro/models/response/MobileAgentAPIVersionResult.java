/*
 * Wraps the single "MobileAgentAPIVersion" string from a JSON response; Gson fills it, and it
 * stays null when the key is absent.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileAgentAPIVersionResult {

    @SerializedName("MobileAgentAPIVersion")
    @Expose
    private String mobileAgentAPIVersion;

    public String getMobileAgentAPIVersion() {
        return mobileAgentAPIVersion;
    }

    public void setMobileAgentAPIVersion(String mobileAgentAPIVersion) {
        this.mobileAgentAPIVersion = mobileAgentAPIVersion;
    }

}
