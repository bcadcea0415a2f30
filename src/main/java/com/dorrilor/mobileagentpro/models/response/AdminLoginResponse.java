package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the admin login.
 */
public class AdminLoginResponse {

    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is missing from the reply, so check it before use. State is boxed and can
     * be null as well.
     */
    @SerializedName("AdminLoginResult")
    @Expose
    private AdminLoginResult adminLoginResult;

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

    public AdminLoginResult getAdminLoginResult() {
        return adminLoginResult;
    }

    public void setAdminLoginResult(AdminLoginResult adminLoginResult) {
        this.adminLoginResult = adminLoginResult;
    }
}
