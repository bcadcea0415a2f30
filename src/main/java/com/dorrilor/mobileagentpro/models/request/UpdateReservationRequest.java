/*
 * Carries a reservation update as a Gson-mapped object, with @SerializedName fixing each JSON key,
 * such as ReservationId and PickUpDateTime. Three constructors fill different subsets. One sets
 * dates, cvv, payment flags and memo; one sets the charge, insurance and tax ID lists with rate
 * values; and a short one sets only the id and the two times. Fields a constructor skips stay null
 * and can be filled by setters. Under Gson's default settings null fields are omitted from the
 * JSON, and toString is a masked log view rather than the body.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UpdateReservationRequest {
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    /**
     * Serialized exactly as given. Only toString masks it.
     */
    @SerializedName("Cvv")
    @Expose
    private String cvv;
    @SerializedName("IsReturnOnlyBalance")
    @Expose
    private Boolean isReturnOnlyBalance;
    /**
     * Only the first constructor sets it; otherwise it stays null unless setIsWithoutPayment is
     * called.
     */
    @SerializedName("IsWithoutPayment")
    @Expose
    private Boolean isWithoutPayment;
    @SerializedName("AdminId")
    @Expose
    private String adminId;


    @SerializedName("Memo")
    @Expose
    private String memo;

    @SerializedName("MiscChargesIDs")
    @Expose
    private List<Integer> MiscChargesIDs;


    @SerializedName("InsurancesIDs")
    @Expose
    private List<Integer> insurancesIDs;

    @SerializedName("TaxesIDs")
    @Expose
    private List<Integer> taxesIDs;

    @SerializedName("RateValues")
    @Expose
    private RateValues rateValues;

    /**
     * Leaves the three ID lists and rateValues null, so under default Gson settings no charge,
     * insurance, tax or rate keys are sent.
     */
    public UpdateReservationRequest(Integer reservationId, String pickUpDateTime, String dropOffDateTime, String cvv, Boolean isReturnOnlyBalance, Boolean isWithoutPayment, String adminId, String memo) {
        this.reservationId = reservationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.cvv = cvv;
        this.isReturnOnlyBalance = isReturnOnlyBalance;
        this.isWithoutPayment = isWithoutPayment;
        this.adminId = adminId;
        this.memo = memo;
    }

    /**
     * Does not set cvv, isWithoutPayment or memo. The lists are kept by reference, so later edits
     * the caller makes to them change the request. The argument order differs from the field
     * order: misc charges come first.
     */
    public UpdateReservationRequest(List<Integer> miscChargesIDs, List<Integer> insurancesIDs, List<Integer> taxesIDs, Integer reservationId, String pickUpDateTime, String dropOffDateTime, Boolean isReturnOnlyBalance, String adminId, RateValues rateValues) {
        MiscChargesIDs = miscChargesIDs;
        this.insurancesIDs = insurancesIDs;
        this.taxesIDs = taxesIDs;
        this.reservationId = reservationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
        this.isReturnOnlyBalance = isReturnOnlyBalance;
        this.adminId = adminId;
        this.rateValues = rateValues;
    }

    public List<Integer> getInsurancesIDs() {
        return insurancesIDs;
    }

    public void setInsurancesIDs(List<Integer> insurancesIDs) {
        this.insurancesIDs = insurancesIDs;
    }

    public List<Integer> getMiscChargesIDs() {
        return MiscChargesIDs;
    }

    public void setMiscChargesIDs(List<Integer> miscChargesIDs) {
        MiscChargesIDs = miscChargesIDs;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    public String getCvv() {
        return cvv;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }

    public Boolean getIsReturnOnlyBalance() {
        return isReturnOnlyBalance;
    }

    public void setIsReturnOnlyBalance(Boolean isReturnOnlyBalance) {
        this.isReturnOnlyBalance = isReturnOnlyBalance;
    }

    public Boolean getIsWithoutPayment() {
        return isWithoutPayment;
    }

    public void setIsWithoutPayment(Boolean isWithoutPayment) {
        this.isWithoutPayment = isWithoutPayment;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    /**
     * Minimal form with the id and both date strings only. Everything else stays null until a
     * setter fills it.
     */
    public UpdateReservationRequest(Integer reservationId, String pickUpDateTime, String dropOffDateTime) {
        this.reservationId = reservationId;
        this.pickUpDateTime = pickUpDateTime;
        this.dropOffDateTime = dropOffDateTime;
    }

    @Override
    public String toString() {
        // Log text only, not the request body. adminId, memo, taxesIDs and rateValues are left
        // out, a non-null cvv is masked as "***", and a null string prints as "null" in quotes.
        return "UpdateReservationRequest{" +
                "\"MiscChargesIDs\" : " + MiscChargesIDs +
                ", \"InsurancesIDs\" : " + insurancesIDs +
                ", \"reservationId\" : " + reservationId +
                ", \"pickUpDateTime\" : \"" + pickUpDateTime + '\"' +
                ", \"dropOffDateTime\" : \"" + dropOffDateTime + '\"' +
                ", \"cvv\" : \"" + (cvv == null ? null : "***") + '\"' +
                ", \"isReturnOnlyBalance\" : " + isReturnOnlyBalance +
                ", \"isWithoutPayment\" : " + isWithoutPayment +
                '}';
    }

    public List<Integer> getTaxesIDs() {
        return taxesIDs;
    }

    public void setTaxesIDs(List<Integer> taxesIDs) {
        this.taxesIDs = taxesIDs;
    }
}
