package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to a reservation update, with the new totals.
 */
public class UpdateReservationResponse {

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
     * Null when the reply has no UpdateReservationResult, so check State and this before reading
     * the new totals.
     */
    @SerializedName("UpdateReservationResult")
    @Expose
    private UpdateReservationResult updateReservationResult;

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

    public UpdateReservationResult getUpdateReservationResult() {
        return updateReservationResult;
    }

    public void setUpdateReservationResult(UpdateReservationResult updateReservationResult) {
        this.updateReservationResult = updateReservationResult;
    }
}
