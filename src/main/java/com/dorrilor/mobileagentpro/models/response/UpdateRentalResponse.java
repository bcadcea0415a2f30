package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a rental update, with the new totals.
 */
public class UpdateRentalResponse {

    /**
     * Boxed: null when the reply has no State. Compare with Boolean.TRUE.equals rather than
     * unboxing.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no UpdateRentalResult; read the totals only after State is true.
     */
    @SerializedName("UpdateRentalResult")
    @Expose
    private UpdateRentalResult updateRentalResult;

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

    public UpdateRentalResult getUpdateRentalResult() {
        return updateRentalResult;
    }

    public void setUpdateRentalResult(UpdateRentalResult updateRentalResult) {
        this.updateRentalResult = updateRentalResult;
    }
}
