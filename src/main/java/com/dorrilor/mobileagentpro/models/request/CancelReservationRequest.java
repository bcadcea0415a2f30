/*
 * Request body carrying a reservation id plus an optional cancellation reason and admin id, which
 * are filled in through setters.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancelReservationRequest {

    @SerializedName("ReservationID")
    @Expose
    private Integer reservationID;

    @SerializedName("CancellationReason")
    @Expose
    private String cancellationReason;

    /**
     * Sets only the reservation id; unless setCancellationReason or setAdminID is called, those
     * fields stay null and a default Gson omits CancellationReason and AdminID.
     */
    public CancelReservationRequest(Integer reservationID) {
        super();
        this.reservationID = reservationID;
    }

    /**
     * Declared after the constructor but serialized like the other fields under its own key.
     */
    @SerializedName("AdminID")
    @Expose
    private String adminID;

    public Integer getReservationID() {
        return reservationID;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public String getCancellationReason() {
        return cancellationReason;
    }

    public void setCancellationReason(String cancellationReason) {
        this.cancellationReason = cancellationReason;
    }

    public String getAdminID() {
        return adminID;
    }

    public void setAdminID(String adminID) {
        this.adminID = adminID;
    }

}
