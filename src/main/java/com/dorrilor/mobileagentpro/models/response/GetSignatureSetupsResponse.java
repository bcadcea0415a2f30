package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The signatures a reservation needs.
 */
public class GetSignatureSetupsResponse {

    /**
     * Boxed: null when State is absent.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Declared as ArrayList, so Gson builds an ArrayList for it. The getter and setter use that
     * concrete type too.
     */
    @SerializedName("SignatureSetup")
    @Expose
    private ArrayList<SignatureSetup> signatureSetup;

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

    public ArrayList<SignatureSetup> getSignatureSetup() {
        return signatureSetup;
    }

    public void setSignatureSetup(ArrayList<SignatureSetup> signatureSetup) {
        this.signatureSetup = signatureSetup;
    }
}
