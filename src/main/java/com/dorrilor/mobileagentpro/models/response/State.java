package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A state of the address and licence pickers.
 */
public class State {

    /**
     * Unrelated to the Boolean State key other replies carry; this pairs StateCode with StateName.
     */
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("StateName")
    @Expose
    private String stateName;

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getStateName() {
        return stateName;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }
}
