package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields the server read from a scanned licence barcode; dates are "yyyy-MM-dd".
 */
public class SaveUnparsedBarcodeResult {

    /**
     * Every field is a plain String with no checks here. A key missing from the reply leaves its
     * field null.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("AddressStreet")
    @Expose
    private String addressStreet;
    @SerializedName("AddressCity")
    @Expose
    private String addressCity;
    @SerializedName("AddressState")
    @Expose
    private String addressState;
    /**
     * Kept as text, so a zip with a leading zero such as "02134" keeps that zero.
     */
    @SerializedName("AddressZip")
    @Expose
    private String addressZip;
    @SerializedName("IssuingCountry")
    @Expose
    private String issuingCountry;
    /**
     * A String for the same reason: letters and leading zeros in a licence number survive
     * unchanged.
     */
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    /**
     * Held as the "yyyy-MM-dd" text the reply carries, e.g. "1990-04-17". Nothing here parses it,
     * so a malformed date only fails where a caller parses it.
     */
    @SerializedName("BirthDate")
    @Expose
    private String birthDate;
    @SerializedName("ExpiryDate")
    @Expose
    private String expiryDate;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getAddressStreet() {
        return addressStreet;
    }

    public void setAddressStreet(String addressStreet) {
        this.addressStreet = addressStreet;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public void setAddressCity(String addressCity) {
        this.addressCity = addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public void setAddressState(String addressState) {
        this.addressState = addressState;
    }

    public String getAddressZip() {
        return addressZip;
    }

    public void setAddressZip(String addressZip) {
        this.addressZip = addressZip;
    }

    public String getIssuingCountry() {
        return issuingCountry;
    }

    public void setIssuingCountry(String issuingCountry) {
        this.issuingCountry = issuingCountry;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
