package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to creating a reservation.
 */
public class CreateReservationResponse {

    /**
     * Boxed, so a reply without "State" leaves it null, and unboxing that throws;
     * Boolean.TRUE.equals(getState()) reads null as false.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply has no "CreateReservationResult" key.
     */
    @SerializedName("CreateReservationResult")
    @Expose
    private CreateReservationResult createReservationResult;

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

    public CreateReservationResult getCreateReservationResult() {
        return createReservationResult;
    }

    public void setCreateReservationResult(CreateReservationResult createReservationResult) {
        this.createReservationResult = createReservationResult;
    }
}
