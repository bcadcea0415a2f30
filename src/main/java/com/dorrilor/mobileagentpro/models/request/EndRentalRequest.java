/*
 * Builds the request that closes a rental, serialized by Gson under the @SerializedName keys. The
 * constructor fills the rental id, odometer, drop-off time, fuel level, cleanliness, admin id and
 * agreement form, and forces Damages to false. It leaves the extra miscellaneous charge list and
 * CVV null until their setters run. cVV and isCarClean each have two accessor pairs, and toString
 * renders a subset of the fields as text.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class EndRentalRequest {

    @Expose
    @SerializedName("RentalId")
    private Integer rentalId;
    @Expose
    @SerializedName("Damages")
    private Boolean damages;
    @Expose
    @SerializedName("ManualOdometer")
    private Integer manualOdometer;
    @Expose
    @SerializedName("DropOffDateTime")
    private String dropOffDateTime;
    @Expose
    @SerializedName("FuelIn")
    private Integer fuelIn;
    @Expose
    @SerializedName("CVV")
    private String cVV;
    @Expose
    @SerializedName("IsCarClean")
    private Boolean isCarClean;
    @Expose
    @SerializedName("ExtraMiscChargesIDs")
    private List<Integer> extraMiscChargesIDs = null;
    @Expose
    @SerializedName("AdminId")
    private String adminId;
    @Expose
    @SerializedName("AgreementFormId")
    private Integer agreementFormId;

    /**
     * isCarClean is a primitive boolean, so the IsCarClean key is always present once constructed.
     * agreementFormId must not be null, because comparing it with -1 unboxes it and would throw a
     * NullPointerException.
     */
    public EndRentalRequest(Integer rentalId, Integer manualOdometer, String dropOffDateTime, Integer fuelIn, boolean isCarClean, String adminId, Integer agreementFormId) {
        this.rentalId = rentalId;
        this.manualOdometer = manualOdometer;
        this.dropOffDateTime = dropOffDateTime;
        this.fuelIn = fuelIn;
        this.isCarClean = isCarClean;
        // Damages starts as false rather than null, so the key is always sent; setDamages is the
        // only way to report true.
        this.damages = false;
        this.adminId = adminId;
        // -1 means no agreement form. With 7 the field becomes 7; with -1 it stays null and
        // AgreementFormId is omitted.
        if (agreementFormId != -1) {
            this.agreementFormId = agreementFormId;
        }
    }

    public List<Integer> getExtraMiscChargesIDs() {
        return extraMiscChargesIDs;
    }

    public void setExtraMiscChargesIDs(List<Integer> extraMiscChargesIDs) {
        this.extraMiscChargesIDs = extraMiscChargesIDs;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Boolean getDamages() {
        return damages;
    }

    public void setDamages(Boolean damages) {
        this.damages = damages;
    }

    public Integer getManualOdometer() {
        return manualOdometer;
    }

    public void setManualOdometer(Integer manualOdometer) {
        this.manualOdometer = manualOdometer;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public Integer getFuelIn() {
        return fuelIn;
    }

    public void setFuelIn(Integer fuelIn) {
        this.fuelIn = fuelIn;
    }

    public String getCVV() {
        return cVV;
    }

    public void setCVV(String cVV) {
        this.cVV = cVV;
    }

    public Boolean getIsCarClean() {
        return isCarClean;
    }

    public void setIsCarClean(Boolean isCarClean) {
        this.isCarClean = isCarClean;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public Integer getAgreementFormId() {
        return agreementFormId;
    }

    public void setAgreementFormId(Integer agreementFormId) {
        this.agreementFormId = agreementFormId;
    }

    /**
     * getcVV/setcVV and getCVV/setCVV read and write the same cVV field, as do
     * getCarClean/setCarClean and getIsCarClean/setIsCarClean, so either pair gives the same
     * result.
     */
    public String getcVV() {
        return cVV;
    }

    public void setcVV(String cVV) {
        this.cVV = cVV;
    }

    public Boolean getCarClean() {
        return isCarClean;
    }

    public void setCarClean(Boolean carClean) {
        isCarClean = carClean;
    }

    /**
     * Includes only rentalId, manualOdometer, dropOffDateTime, fuelIn and isCarClean, and quotes
     * only the drop-off time. Nulls print as the word null, so rental 5 with no odometer starts
     * "rentalId" : 5, "manualOdometer" : null.
     */
    @Override
    public String toString() {
        return "EndRentalRequest{" +
                "\"rentalId\" : " + rentalId +
                ", \"manualOdometer\" : " + manualOdometer +
                ", \"dropOffDateTime\" : \"" + dropOffDateTime + "\"" +
                ", \"fuelIn\" : " + fuelIn +
                ", \"isCarClean\" : " + isCarClean +
                '}';
    }
}
