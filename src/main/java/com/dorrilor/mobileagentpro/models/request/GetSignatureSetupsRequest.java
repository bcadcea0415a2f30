package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks for the signatures a reservation at a location needs.
 */
public class GetSignatureSetupsRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;

    public GetSignatureSetupsRequest() {
    }

    /**
     * Both ids are boxed, so an instance from the no-arg constructor sends null ids; this
     * constructor takes ints, so neither id can be null.
     */
    public GetSignatureSetupsRequest(int locationId, int reservationId) {
        this.locationId = locationId;
        this.reservationId = reservationId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }
}
