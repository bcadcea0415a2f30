package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the locations the agent (by e-mail) may work at.
 */
public class GetLocationsRequest {

    @SerializedName("AdminId")
    @Expose
    private String adminId;

    public GetLocationsRequest() {
    }

    /**
     * A null adminId leaves an empty JSON object, because null fields are left out.
     */
    public GetLocationsRequest(String adminId) {
        this.adminId = adminId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
