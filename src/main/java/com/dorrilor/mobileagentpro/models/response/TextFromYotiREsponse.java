package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The text read from a checked identity document.
 */
public class TextFromYotiREsponse {

    /**
     * Primitive, unlike the other replies, so a missing State reads as false. That cannot be told
     * apart from a reported failure.
     */
    @SerializedName("State")
    @Expose
    private boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no TextResult.
     */
    @SerializedName("TextResult")
    @Expose
    private YotiTextResult textResult;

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

    public YotiTextResult getTextResult() {
        return textResult;
    }

    public void setTextResult(YotiTextResult textResult) {
        this.textResult = textResult;
    }
}
