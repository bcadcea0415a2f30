/*
 * Sends a client id, an admin id and an IP address, which Gson writes under the keys ClientID,
 * AdminID and IPAddress. The constructor takes only the first two, so the IP address stays null
 * until setIPAddress is called.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingTransActionRequest {

    @SerializedName("ClientID")
    @Expose
    private String clientID;
    @SerializedName("AdminID")
    @Expose
    private String adminID;
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;

    /**
     * Both ids are Strings and are stored unchecked, so null or empty values pass through
     * unchanged.
     */
    public PendingTransActionRequest(String clientID, String adminID) {
        this.clientID = clientID;
        this.adminID = adminID;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getAdminID() {
        return adminID;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

}
