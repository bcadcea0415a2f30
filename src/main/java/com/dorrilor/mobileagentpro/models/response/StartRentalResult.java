/*
 * Carries the result of starting a rental, as Gson decodes it from the JSON keys given in each
 * @SerializedName, through plain getters and setters. Unlike Reservation it is not Parcelable. Its
 * toString builds a JSON-like text from most of its fields.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StartRentalResult
{
    @Expose
    @SerializedName("RentalId")
    private Integer rentalId;

    @Expose
    @SerializedName("VehicleId")
    private Integer vehicleId;

    @Expose
    @SerializedName("TotalAmount")
    private Double totalAmount;

    @Expose
    @SerializedName("RaNumber")
    private String raNumber;

    @Expose
    @SerializedName("ContractUrl")
    private String contractUrl;

    /**
     * By default Gson decodes a byte[] from a JSON array of numbers, not from a Base64 string. The
     * getter and setter hand out and store this same array instance.
     */
    @Expose
    @SerializedName("ContractUrlByte")
    private byte[] contractUrlByte;

    @Expose
    @SerializedName("AgreementSignID")
    private String agreementSignID;

    /**
     * The key is spelled ContarctType and must match the incoming JSON exactly for Gson to fill
     * the field.
     */
    @Expose
    @SerializedName("ContarctType")
    private String contarctType;

    @Expose
    @SerializedName("QuoteCalculateCharge")
    private QuoteCalculateCharge quoteCalculateCharge;

    @Expose
    @SerializedName("DeviceState")
    private DeviceState deviceState;

    public QuoteCalculateCharge getQuoteCalculateCharge() {
        return quoteCalculateCharge;
    }

    public void setQuoteCalculateCharge(QuoteCalculateCharge quoteCalculateCharge) {
        this.quoteCalculateCharge = quoteCalculateCharge;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRaNumber() {
        return raNumber;
    }

    public void setRaNumber(String raNumber) {
        this.raNumber = raNumber;
    }

    public String getContractUrl() {
        return contractUrl;
    }

    public void setContractUrl(String contractUrl) {
        this.contractUrl = contractUrl;
    }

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

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public void setDeviceState(DeviceState deviceState) {
        this.deviceState = deviceState;
    }

    public byte[] getContractUrlByte() {
        return contractUrlByte;
    }

    public void setContractUrlByte(byte[] contractUrlByte) {
        this.contractUrlByte = contractUrlByte;
    }

    /**
     * Builds a JSON-like string in which string fields are wrapped in quotes, while numbers and
     * nested objects are not. Nested objects are appended by concatenation, which uses their
     * toString or prints null. A null string field prints as "null" inside quotes, and
     * contractUrlByte is left out.
     */
    @Override
    public String toString() {
        return "{" +
                "\"quoteCalculateCharge\" :" + quoteCalculateCharge +
                ", \"rentalId\" :" + rentalId +
                ", \"vehicleId\" :" + vehicleId +
                ", \"totalAmount\" :" + totalAmount +
                ", \"raNumber\" : \"" + raNumber + '\"' +
                ", \"contractUrl\" : \"" + contractUrl + '\"' +
                ", \"agreementSignID\" : \"" + agreementSignID + '\"' +
                ", \"contarctType\" : \"" + contarctType + '\"' +
                ", \"deviceState\" :" + deviceState +
                '}';
    }
}
