package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The signatures captured for a reservation.
 */
public class SaveSignatureRequest {

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("Signatures")
    @Expose
    private List<Signature> signatures;

    public SaveSignatureRequest() {
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show up in this request.
     */
    public SaveSignatureRequest(int reservationId, List<Signature> signatures) {
        this.reservationId = reservationId;
        this.signatures = signatures;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public List<Signature> getSignatures() {
        return signatures;
    }

    public void setSignatures(List<Signature> signatures) {
        this.signatures = signatures;
    }

    @Override
    public String toString() {
        // Prints the number of signatures rather than their Base64 images, which keeps log lines
        // short. A null list prints the word null.
        return "SaveSignatureRequest{reservationId=" + reservationId + ", signatures="
                + (signatures == null ? "null" : String.valueOf(signatures.size())) + "}";
    }
}
