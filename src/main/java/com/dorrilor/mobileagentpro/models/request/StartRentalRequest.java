package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for starting a rental, serialized by Gson. Optional fields left null are omitted
 * from the JSON.
 */
public class StartRentalRequest {

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("OdometerOut")
    @Expose
    private Integer odometerOut;
    @SerializedName("FuelOut")
    @Expose
    private Integer fuelOut;
    @SerializedName("AdminId")
    @Expose
    private String adminId;
    /**
     * Holds the card verification value as given. It is stored and serialized as plain text in
     * this object.
     */
    @SerializedName("Cvv")
    @Expose
    private String cvv;
    @SerializedName("TAMMAuthorizationNumber")
    @Expose
    private String TAMMAuthorizationNumber;
    @SerializedName("PONumber")
    @Expose
    private String PONumber;
    @SerializedName("RONumber")
    @Expose
    private String RONumber;
    @SerializedName("AgreementFormId")
    @Expose
    private Integer agreementFormId;

    /**
     * AgreementFormId must not be null. The comparison with -1 unboxes it, so passing null throws
     * NullPointerException. A null TAMMAuthorizationNumber simply leaves the field null.
     */
    public StartRentalRequest(Integer reservationId, String pickUpDateTime, String dropOffDateTime, Integer odometerOut, Integer fuelOut, String adminId, String cvv, String TAMMAuthorizationNumber, String PONumber, String RONumber, Integer AgreementFormId) {
        this.reservationId = reservationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.odometerOut = odometerOut;
        this.fuelOut = fuelOut;
        this.adminId = adminId;
        this.cvv = cvv;
        // Skipping a null value has the same effect as assigning it, because the field already
        // starts as null.
        if (TAMMAuthorizationNumber != null) {
            this.TAMMAuthorizationNumber = TAMMAuthorizationNumber;
        }
        this.PONumber = PONumber;
        this.RONumber = RONumber;
        // -1 means no agreement form was chosen
        if (AgreementFormId != -1) {
            this.agreementFormId = AgreementFormId;
        }

    }

    /**
     * Short form with only the reservation and the two date strings. Every other key is omitted
     * from the JSON.
     */
    public StartRentalRequest(Integer reservationId, String pickUpDateTime, String dropOffDateTime) {
        this.reservationId = reservationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
    }

    /**
     * 
     * @return
     *     The reservationId
     */
    public Integer getReservationId() {
        return reservationId;
    }

    /**
     * 
     * @param reservationId
     *     The ReservationId
     */
    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    /**
     * 
     * @return
     *     The pickUpDateTime
     */
    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    /**
     * 
     * @param pickUpDateTime
     *     The PickUpDateTime
     */
    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    /**
     * 
     * @return
     *     The dropOffDateTime
     */
    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    /**
     * 
     * @param dropOffDateTime
     *     The DropOffDateTime
     */
    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    /**
     * 
     * @return
     *     The odometerOut
     */
    public Integer getOdometerOut() {
        return odometerOut;
    }

    /**
     * 
     * @param odometerOut
     *     The OdometerOut
     */
    public void setOdometerOut(Integer odometerOut) {
        this.odometerOut = odometerOut;
    }

    /**
     * 
     * @return
     *     The fuelOut
     */
    public Integer getFuelOut() {
        return fuelOut;
    }

    /**
     * 
     * @param fuelOut
     *     The FuelOut
     */
    public void setFuelOut(Integer fuelOut) {
        this.fuelOut = fuelOut;
    }

    /**
     * 
     * @return
     *     The adminId
     */
    public String getAdminId() {
        return adminId;
    }

    /**
     * 
     * @param adminId
     *     The AdminId
     */
    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    /**
     * 
     * @return
     *     The cvv
     */
    public String getCvv() {
        return cvv;
    }

    /**
     * 
     * @param cvv
     *     The Cvv
     */
    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    /**
     *
     * @return
     *     The PONumber
     */
    public String getPONumber() {
        return PONumber;
    }

    /**
     *
     * @param PONumber
     *     The PONumber
     */
    public void setPONumber(String PONumber) {
        this.PONumber = PONumber;
    }

    /**
     *
     * @return
     *     The RONumber
     */
    public String getRONumber() {
        return RONumber;
    }

    /**
     *
     * @param RONumber
     *     The RONumber
     */
    public void setRONumber(String RONumber) {
        this.RONumber = RONumber;
    }

    /**
     *
     * @return
     *     The TAMMAuthorizationNumber
     */
    public String getTAMMAuthorizationNumber() {
        return TAMMAuthorizationNumber;
    }

    /**
     *
     * @param TAMMAuthorizationNumb
     *     The TAMMAuthorizationNumber
     */
    public void setTAMMAuthorizationNumber(String TAMMAuthorizationNumb) {
        this.TAMMAuthorizationNumber = TAMMAuthorizationNumb;
    }

    public Integer getAgreementFormId() {
        return agreementFormId;
    }

    /**
     * Unlike the constructor, this setter stores -1 as given and does not map it to null.
     */
    public void setAgreementFormId(Integer agreementFormId) {
        this.agreementFormId = agreementFormId;
    }

    /**
     * Only the first seven fields are printed. TAMMAuthorizationNumber, PONumber, RONumber and
     * agreementFormId do not appear. The date, adminId and cvv values are wrapped in quotes; a
     * null value prints as "null" in quotes. A non-null cvv is masked as "***".
     */
    @Override
    public String toString() {
        return "StartRentalRequest{" +
                "\"reservationId\"" + " : " + reservationId + ", \"pickUpDateTime\"" + " : \"" + pickUpDateTime + "\", \"dropOffDateTime\"" + " : \"" + dropOffDateTime + "\", \"odometerOut\"" + " : " + odometerOut + ", \"fuelOut\"" + " : " + fuelOut + ", \"adminId\"" + " : \"" + adminId + "\", \"cvv\"" + " : \"" + (cvv == null ? null : "***") + "\"}";
    }
}
