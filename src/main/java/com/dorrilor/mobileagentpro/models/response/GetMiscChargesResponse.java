package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The misc charges of a vehicle type at a location.
 */
public class GetMiscChargesResponse {

    /**
     * Boxed, so a reply without State leaves null here. Unboxing that null in a condition throws
     * NullPointerException.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * The list is read from the key "GetMiscChargesResult". It stays null when the key is absent
     * and is empty when the value is [].
     */
    @SerializedName("GetMiscChargesResult")
    @Expose
    private List<GetMiscChargesResult> getMiscChargesResult;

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

    public List<GetMiscChargesResult> getGetMiscChargesResult() {
        return getMiscChargesResult;
    }

    public void setGetMiscChargesResult(List<GetMiscChargesResult> getMiscChargesResult) {
        this.getMiscChargesResult = getMiscChargesResult;
    }
}
