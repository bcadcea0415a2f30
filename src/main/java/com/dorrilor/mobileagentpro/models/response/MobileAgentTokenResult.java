package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The access token given for an activation code, and whether the client allows over-booking ("Yes").
 */
public class MobileAgentTokenResult {

    @SerializedName("Token")
    @Expose
    private String token;
    /**
     * Kept as the raw string Gson reads. It is never turned into a Boolean.
     */
    @SerializedName("OverBooking")
    @Expose
    private String overBooking;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getOverBooking() {
        return overBooking;
    }

    public void setOverBooking(String overBooking) {
        this.overBooking = overBooking;
    }
}
