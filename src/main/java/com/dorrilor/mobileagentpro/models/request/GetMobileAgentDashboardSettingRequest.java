package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the dashboard settings saved for the agent's e-mail.
 */
public class GetMobileAgentDashboardSettingRequest {

    @SerializedName("AdminId")
    @Expose
    private String adminId;

    public GetMobileAgentDashboardSettingRequest() {
    }

    /**
     * Only adminId is sent; a null leaves an empty JSON object as the whole body.
     */
    public GetMobileAgentDashboardSettingRequest(String adminId) {
        this.adminId = adminId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
