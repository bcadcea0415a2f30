package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the user login. Status.StatusCode "0" with Status.Description "Success" means the
 * e-mail and password are known; ServerName and ClientID then name the client service to use.
 */
public class MobileUserLoginResponse {

    /**
     * An object, not the boxed State flag the other replies carry. Success is judged from its
     * fields.
     */
    @SerializedName("Status")
    @Expose
    private StatusInfo status;
    /**
     * Boxed: null when the key is absent, and unboxing that throws NullPointerException.
     */
    @SerializedName("MobileAgentEnabled")
    @Expose
    private Boolean mobileAgentEnabled;
    @SerializedName("ServerName")
    @Expose
    private String serverName;
    /**
     * The key is "ClientID" with a capital D. Gson matches keys exactly, so any other spelling
     * leaves this null.
     */
    @SerializedName("ClientID")
    @Expose
    private Integer clientID;

    public StatusInfo getStatus() {
        return status;
    }

    public void setStatus(StatusInfo status) {
        this.status = status;
    }

    public Boolean getMobileAgentEnabled() {
        return mobileAgentEnabled;
    }

    public void setMobileAgentEnabled(Boolean mobileAgentEnabled) {
        this.mobileAgentEnabled = mobileAgentEnabled;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public Integer getClientID() {
        return clientID;
    }

    public void setClientID(Integer clientID) {
        this.clientID = clientID;
    }
}
