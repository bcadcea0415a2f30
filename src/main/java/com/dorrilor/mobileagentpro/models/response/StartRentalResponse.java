package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to starting a rental, with its contract.
 */
public class StartRentalResponse {

    /**
     * Boxed: null when State is absent, so test it with Boolean.TRUE.equals.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no StartRentalResult; read it only after State is true.
     */
    @SerializedName("StartRentalResult")
    @Expose
    private StartRentalResult startRentalResult;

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

    public StartRentalResult getStartRentalResult() {
        return startRentalResult;
    }

    public void setStartRentalResult(StartRentalResult startRentalResult) {
        this.startRentalResult = startRentalResult;
    }
}
