package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One dashboard setting. For a tile, Index is its position (-2 when hidden); for a switch, Status
 * is "On" or "Off". IsMandatory settings cannot be changed by the agent.
 */
public class SettingItem {

    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("Status")
    @Expose
    private String status;
    /**
     * Kept as a String, so the hidden marker is the text "-2". Parse it before ordering tiles,
     * because as text "10" sorts before "9".
     */
    @SerializedName("Index")
    @Expose
    private String index;
    /**
     * Primitive, so a reply without IsMandatory reads as not mandatory. An item built with the
     * four-argument constructor is also not mandatory.
     */
    @SerializedName("IsMandatory")
    @Expose
    private boolean isMandatory;
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    public SettingItem() {
    }

    public SettingItem(String name, String status, String index, String adminId) {
        this.name = name;
        this.status = status;
        this.index = index;
        this.adminId = adminId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public boolean isMandatory() {
        return isMandatory;
    }

    public void setIsMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
