/*
 * Holds a list of dashboard setting items and an admin identifier that are sent together, written
 * by Gson under the keys MobileAgentDashboardSettings and AdminId.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dorrilor.mobileagentpro.models.response.SettingItem;

import java.util.ArrayList;
import java.util.List;

public class UpdateMobileAgentDashboardSettingRequest {

    @SerializedName("MobileAgentDashboardSettings")
    @Expose
    private List<SettingItem> mobileAgentDashboardSettings = null;

    @SerializedName("AdminId")
    @Expose
    private String adminId;

    public UpdateMobileAgentDashboardSettingRequest(String adminId) {
        // Starts with an empty mutable list so callers can add items through the getter; with no
        // items the JSON holds an empty array rather than omitting the key.
        mobileAgentDashboardSettings=new ArrayList<>();
        this.adminId = adminId;
    }

    public UpdateMobileAgentDashboardSettingRequest(String adminId, List<SettingItem> mobileAgentDashboardSettings) {
        this.adminId = adminId;
        // Keeps the caller's list reference, so later changes to that list appear in this request;
        // a null list is left out under default Gson settings.
        this.mobileAgentDashboardSettings = mobileAgentDashboardSettings;
    }

    /**
     * 
     * @return
     *     The adminId
     */
    public String getAdminId() {
        return adminId;
    }

    /**
     * 
     * @param adminId
     *     The AdminId
     */
    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    /**
     * 
     * @return
     *     The mobileAgentDashboardSettings
     */
    public List<SettingItem> getMobileAgentDashboardSettings() {
        return mobileAgentDashboardSettings;
    }

    /**
     * 
     * @param mobileAgentDashboardSettings
     *     The MobileAgentDashboardSettings
     */
    public void setMobileAgentDashboardSettings(List<SettingItem> mobileAgentDashboardSettings) {
        this.mobileAgentDashboardSettings = mobileAgentDashboardSettings;
    }

}
