package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to ending a rental, with its contract.
 */
public class EndRentalResponse {

    /**
     * Boxed: null when "State" is missing; Boolean.TRUE.equals reads that as false instead of
     * throwing.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no "EndRentalResult" key.
     */
    @SerializedName("EndRentalResult")
    @Expose
    private EndRentalResult endRentalResult;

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

    public EndRentalResult getEndRentalResult() {
        return endRentalResult;
    }

    public void setEndRentalResult(EndRentalResult endRentalResult) {
        this.endRentalResult = endRentalResult;
    }
}
