package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The current date and time at a location, as "MM/dd/yyyy hh:mm AM".
 */
public class GetLocationCurrentDateTimeResponse {

    /**
     * Boxed; null when the reply has no "State".
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Kept as text. Parse it with "hh" and "a", because the hour is 12-hour and followed by AM or
     * PM. Null when absent.
     */
    @SerializedName("Result")
    @Expose
    private String result;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
