package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A cash payment on a rental or on a reservation; the id that does not apply is null.
 */
public class AddCashPaymentRequest {

    @SerializedName("AdminId")
    @Expose
    private String adminId;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    /**
     * Boxed Double, so a missing amount can be null and is then left out of the body.
     */
    @SerializedName("Amount")
    @Expose
    private Double amount;

    public AddCashPaymentRequest() {
    }

    /**
     * Pass null for whichever of rentalId or reservationId does not apply; Gson then leaves that
     * key out instead of sending 0.
     */
    public AddCashPaymentRequest(String adminId, Integer rentalId, Integer reservationId, Double amount) {
        this.adminId = adminId;
        this.rentalId = rentalId;
        this.reservationId = reservationId;
        this.amount = amount;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * The output includes adminId and amount as they stand; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "AddCashPaymentRequest{adminId=" + adminId + ", rentalId=" + rentalId + ", reservationId=" + reservationId
                + ", amount=" + amount + "}";
    }
}
