/*
 * Holds a damage signature image together with the reservation, agreement and customer it belongs
 * to and a checked-in flag, for Gson to turn into a request body with the keys shown. The
 * constructor copies every argument, and the setters allow later changes.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveDamageSignatureRequest {
    @SerializedName("DamageSignatureImage")
    @Expose
    private String damageSignatureImage;
    @SerializedName("ReservationID")
    @Expose
    private Integer reservationID;
    @SerializedName("AgreementID")
    @Expose
    private Integer agreementID;
    @SerializedName("CustomerID")
    @Expose
    private Integer customerID;
    /**
     * A boxed Boolean, so it stays null when the caller passes null, where a primitive would
     * default to false.
     */
    @SerializedName("IsCheckedIn")
    @Expose
    private Boolean isCheckedIn;

    /**
     * Arguments come as agreement, image, flag, reservation, customer. Swapping the Integer IDs
     * compiles but stores the wrong IDs.
     */
    public SaveDamageSignatureRequest(Integer agreementID, String damageSignatureImage, Boolean isCheckedIn, Integer reservationID, Integer customerID) {
        // agreementID and reservationID are assigned only when not null; otherwise each keeps its
        // default of null.
        if (agreementID != null) {
            this.agreementID = agreementID;
        }

        this.damageSignatureImage = damageSignatureImage;
        this.isCheckedIn = isCheckedIn;

        if (reservationID != null) {
            this.reservationID = reservationID;
        }
        this.customerID = customerID;
    }

    public String getDamageSignatureImage() {
        return damageSignatureImage;
    }

    public void setDamageSignatureImage(String damageSignatureImage) {
        this.damageSignatureImage = damageSignatureImage;
    }

    public Integer getReservationID() {
        return reservationID;
    }

    public void setReservationID(Integer reservationID) {
        this.reservationID = reservationID;
    }

    public Integer getAgreementID() {
        return agreementID;
    }

    public void setAgreementID(Integer agreementID) {
        this.agreementID = agreementID;
    }

    public Integer getCustomerID() {
        return customerID;
    }

    public void setCustomerID(Integer customerID) {
        this.customerID = customerID;
    }

    public Boolean getIsCheckedIn() {
        return isCheckedIn;
    }

    public void setIsCheckedIn(Boolean isCheckedIn) {
        this.isCheckedIn = isCheckedIn;
    }
}
