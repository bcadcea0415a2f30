/*
 * Holds what Gson reads from an end-of-rental reply: rental, reservation and agreement
 * identifiers, pickup and drop-off times as raw strings, fuel and km readings, the total amount, a
 * charge summary and a nested QuoteCalculateDTO. Every field is a wrapper or object type, so any
 * key absent from the reply leaves null. The class adds no checks or conversions between the JSON
 * and its getters.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EndRentalResult {
    @SerializedName("AgreementSignID")
    @Expose
    private String agreementSignID;
    /**
     * AssignedId is text, not a number; the available-vehicles result reads a key of the same name
     * and also holds it as a String.
     */
    @SerializedName("AssignedId")
    @Expose
    private String assignedId;
    @SerializedName("ChargeSummary")
    @Expose
    private String chargeSummary;
    /**
     * The field name and the JSON key are both spelled ContarctType; Gson matches keys by their
     * exact text, so renaming the field is harmless, but changing the SerializedName value would
     * stop it from being filled.
     */
    @SerializedName("ContarctType")
    @Expose
    private String contarctType;
    @SerializedName("ContractUrl")
    @Expose
    private String contractUrl;
    /**
     * Kept as the raw string from the JSON; no date parsing happens here, so callers must parse it
     * in whatever format the reply uses.
     */
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    /**
     * Fuel and Km are Double wrappers, so a reading of 0 arrives as 0.0 while a missing key gives
     * null; callers must check for null before doing arithmetic.
     */
    @SerializedName("Fuel")
    @Expose
    private Double fuel;
    @SerializedName("Km")
    @Expose
    private Double km;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    /**
     * Gson builds this nested quote breakdown from its own class mappings; the same type also
     * appears in the reservation-creation reply.
     */
    @SerializedName("QuoteCalculateDTO")
    @Expose
    private QuoteCalculateDTO quoteCalculateDTO;
    /**
     * RaNumber is a String while RentalId is an Integer, so the two identifiers are read and
     * compared in different ways.
     */
    @SerializedName("RaNumber")
    @Expose
    private String raNumber;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    @SerializedName("ResNumber")
    @Expose
    private String resNumber;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    /**
     * This is a Double wrapper, whereas the reservation-creation result uses a primitive double,
     * so this total is null rather than 0.0 when the key is absent.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;

    /**
     * @return The rentalId
     */
    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    /**
     * @return The raNumber
     */
    public String getRaNumber() {
        return raNumber;
    }

    public void setRaNumber(String raNumber) {
        this.raNumber = raNumber;
    }

    /**
     * @return The totalAmount
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * @return The locationId
     */
    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    /**
     * @return The reservationId
     */
    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    /**
     * @return The resNumber
     */
    public String getResNumber() {
        return resNumber;
    }

    public void setResNumber(String resNumber) {
        this.resNumber = resNumber;
    }

    /**
     * @return The km
     */
    public Double getKm() {
        return km;
    }

    public void setKm(Double km) {
        this.km = km;
    }

    /**
     * @return The fuel
     */
    public Double getFuel() {
        return fuel;
    }

    public void setFuel(Double fuel) {
        this.fuel = fuel;
    }

    /**
     * @return The contractUrl
     */
    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

    /**
     * @return The agreementSignID
     */
    public String getAgreementSignID() {
        return agreementSignID;
    }

    public void setAgreementSignID(String agreementSignID) {
        this.agreementSignID = agreementSignID;
    }

    public String getContarctType() {
        return contarctType;
    }

    public void setContarctType(String contarctType) {
        this.contarctType = contarctType;
    }

    /**
     * @return The assignedId
     */
    public String getAssignedId() {
        return assignedId;
    }

    public void setAssignedId(String assignedId) {
        this.assignedId = assignedId;
    }

    /**
     * @return The pickUpDateTime
     */
    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    /**
     * @return The dropOffDateTime
     */
    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    /**
     * @return The chargeSummary
     */
    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    public QuoteCalculateDTO getQuoteCalculateDTO() {
        return quoteCalculateDTO;
    }

    public void setQuoteCalculateDTO(QuoteCalculateDTO quoteCalculateDTO) {
        this.quoteCalculateDTO = quoteCalculateDTO;
    }
}
