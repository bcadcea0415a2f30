package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The status part of a reply: a code ("0" is success) and its description.
 */
public class StatusInfo {

    /**
     * A String, so success is the exact text "0". Compare with "0".equals, since "00" or " 0" will
     * not match.
     */
    @SerializedName("StatusCode")
    @Expose
    private String statusCode;
    @SerializedName("Description")
    @Expose
    private String description;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
