package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Changes a customer record. A null field is left out of the body, so the server keeps its value.
 */
public class UpdateCustomerRequest {

    /**
     * The id is boxed, so a no-arg instance has a null CustomerId until it is set.
     */
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("Zip")
    @Expose
    private String zip;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    /**
     * Licence expiry and birthday are plain Strings. No date format is applied or checked here, so
     * the caller must supply the text the server parses.
     */
    @SerializedName("LicenseExpiry")
    @Expose
    private String licenseExpiry;
    @SerializedName("Birthday")
    @Expose
    private String birthday;
    /**
     * IdNumber, IdType and IdVersion are separate keys and are not checked against each other
     * here.
     */
    @SerializedName("IdNumber")
    @Expose
    private String idNumber;
    @SerializedName("IdType")
    @Expose
    private String idType;
    @SerializedName("IdVersion")
    @Expose
    private String idVersion;
    /**
     * AdminId is kept as a String, unlike the Integer ids of the other requests.
     */
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    public UpdateCustomerRequest() {
    }

    /**
     * Seventeen arguments, sixteen of them Strings in a row. Swapping two of them compiles and
     * sends a value under the wrong key, so keep the field order.
     */
    public UpdateCustomerRequest(Integer customerId, String firstName, String lastName, String email, String address, String city, String stateCode, String zip, String countryCode, String phone, String licenseNumber, String licenseExpiry, String birthday, String idNumber, String idType, String idVersion, String adminId) {
        this.customerId = customerId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.address = address;
        this.city = city;
        this.stateCode = stateCode;
        this.zip = zip;
        this.countryCode = countryCode;
        this.phone = phone;
        this.licenseNumber = licenseNumber;
        this.licenseExpiry = licenseExpiry;
        this.birthday = birthday;
        this.idNumber = idNumber;
        this.idType = idType;
        this.idVersion = idVersion;
        this.adminId = adminId;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public String getLicenseExpiry() {
        return licenseExpiry;
    }

    public void setLicenseExpiry(String licenseExpiry) {
        this.licenseExpiry = licenseExpiry;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getIdVersion() {
        return idVersion;
    }

    public void setIdVersion(String idVersion) {
        this.idVersion = idVersion;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }
}
