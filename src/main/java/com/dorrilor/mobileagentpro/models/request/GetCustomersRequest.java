package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Customer search: every filled field narrows the result.
 */
public class GetCustomersRequest {

    /**
     * An empty string is not null: an empty name is still sent, while a null one is left out.
     */
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;

    public GetCustomersRequest() {
    }

    /**
     * customerId is an int here, so CustomerId is always sent, 0 included, and takes part in the
     * filter. locationId is an Integer and may be null. Null Strings are left out and do not
     * narrow the result.
     */
    public GetCustomersRequest(String firstName, String lastName, String phone, String licenseNumber, int customerId, String email, Integer locationId) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.licenseNumber = licenseNumber;
        this.customerId = customerId;
        this.email = email;
        this.locationId = locationId;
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

    public Integer getCustomerId() {
        return customerId;
    }

    /**
     * The setter takes an Integer, so setting null drops CustomerId from the body after the
     * constructor has filled it.
     */
    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }
}
