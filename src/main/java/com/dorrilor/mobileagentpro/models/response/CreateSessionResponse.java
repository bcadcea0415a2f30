package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A new identity-check session.
 */
public class CreateSessionResponse {

    /**
     * Primitive, unlike the Boolean State of the other replies here: a missing "State" reads as
     * false, never null.
     */
    @SerializedName("State")
    @Expose
    private boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no "Result" key.
     */
    @SerializedName("Result")
    @Expose
    private CreateSessionResult result;

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public CreateSessionResult getResult() {
        return result;
    }

    public void setResult(CreateSessionResult result) {
        this.result = result;
    }
}
