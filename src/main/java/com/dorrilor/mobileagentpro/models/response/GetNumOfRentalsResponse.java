package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rental counters of a location.
 */
public class GetNumOfRentalsResponse {

    /**
     * Boxed: if State is absent the field is null, not false.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * A single object, not a list. It stays null when the key is absent or JSON null, so check it
     * before reading the counters.
     */
    @SerializedName("GetNumOfRentalsResult")
    @Expose
    private GetNumOfRentalsResult getNumOfRentalsResult;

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

    public GetNumOfRentalsResult getGetNumOfRentalsResult() {
        return getNumOfRentalsResult;
    }

    public void setGetNumOfRentalsResult(GetNumOfRentalsResult getNumOfRentalsResult) {
        this.getNumOfRentalsResult = getNumOfRentalsResult;
    }
}
