package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An identity-check session: its id and the client token.
 */
public class CreateSessionResult {

    /**
     * Both strings stay null when their key is absent, since Gson leaves unmatched fields at their
     * defaults.
     */
    @SerializedName("SessionId")
    @Expose
    private String sessionId;
    @SerializedName("SessionToken")
    @Expose
    private String sessionToken;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }
}
