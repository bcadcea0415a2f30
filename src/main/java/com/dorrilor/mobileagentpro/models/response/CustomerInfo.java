package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A customer record. IsYoti marks a customer whose identity was checked by the identity SDK. Names and e-mail
 * start empty, so a new customer's blank form fails its checks instead of crashing.
 */
public class CustomerInfo {

    /**
     * Boxed so an unsaved customer can have no id; the no-arg constructor leaves it null, and
     * unboxing that to int throws.
     */
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    /**
     * The "" start holds only while the key is absent; an explicit JSON null still sets the field
     * to null, as the setters can.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName = "";
    @SerializedName("LastName")
    @Expose
    private String lastName = "";
    @SerializedName("Email")
    @Expose
    private String email = "";
    /**
     * Unlike the names and e-mail, the phone and address fields start null.
     */
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Address")
    @Expose
    private String address;
    @SerializedName("City")
    @Expose
    private String city;
    @SerializedName("Zip")
    @Expose
    private String zip;
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("CountryCode")
    @Expose
    private String countryCode;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("LicenseExpiry")
    @Expose
    private String licenseExpiry;
    @SerializedName("Birthday")
    @Expose
    private String birthday;
    @SerializedName("IdType")
    @Expose
    private String idType;
    /**
     * The field name is upper case, and getSSN and setSSN follow it; the JSON key comes from the
     * annotation, not the field name.
     */
    @SerializedName("SSN")
    @Expose
    private String SSN;
    @SerializedName("AuthorizedIdVersion")
    @Expose
    private String authorizedIdVersion;
    /**
     * Primitive, so a missing "IsYoti" reads as false.
     */
    @SerializedName("IsYoti")
    @Expose
    private boolean yoti;
    /**
     * Primitive, so a missing "CompanyId" reads as 0.
     */
    @SerializedName("CompanyId")
    @Expose
    private int companyId;

    public CustomerInfo() {
    }

    /**
     * The int is autoboxed into customerId, so this constructor never leaves the id null.
     */
    public CustomerInfo(int customerId) {
        this.customerId = customerId;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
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

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getSSN() {
        return SSN;
    }

    public void setSSN(String SSN) {
        this.SSN = SSN;
    }

    public String getAuthorizedIdVersion() {
        return authorizedIdVersion;
    }

    public void setAuthorizedIdVersion(String authorizedIdVersion) {
        this.authorizedIdVersion = authorizedIdVersion;
    }

    public boolean isYoti() {
        return yoti;
    }

    public void setYoti(boolean yoti) {
        this.yoti = yoti;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }
}
