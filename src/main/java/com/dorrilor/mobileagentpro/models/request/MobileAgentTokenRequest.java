package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Exchanges the login and the activation code for an access token.
 */
public class MobileAgentTokenRequest {

    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * The password is held as plain text for as long as this object lives.
     */
    @SerializedName("Password")
    @Expose
    private String password;
    @SerializedName("ActivationCode")
    @Expose
    private String activationCode;

    public MobileAgentTokenRequest() {
    }

    /**
     * Values are stored as given. Nothing here trims or checks them, so a blank or padded
     * activation code goes out unchanged.
     */
    public MobileAgentTokenRequest(String email, String password, String activationCode) {
        this.email = email;
        this.password = password;
        this.activationCode = activationCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }
}
