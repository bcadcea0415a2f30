package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filter for the rentals search. Three forms are used: a search by customer, number, licence or
 * vehicle; the location lists (returning today and the other date flags); and one rental by id.
 * Gson leaves null fields out of the body, so each form sends only its own keys.
 */
public class GetRentalsRequest {

    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("FirstName")
    @Expose
    private String firstName;
    @SerializedName("LastName")
    @Expose
    private String lastName;
    @SerializedName("Phone")
    @Expose
    private String phone;
    @SerializedName("Email")
    @Expose
    private String email;
    @SerializedName("RentalNumber")
    @Expose
    private String rentalNumber;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("VehicleAssignedId")
    @Expose
    private String vehicleAssignedId;
    @SerializedName("IsReturningToday")
    @Expose
    private Boolean isReturningToday;
    @SerializedName("IsReturningTomorrow")
    @Expose
    private Boolean isReturningTomorrow;
    @SerializedName("IsReturningThisWeek")
    @Expose
    private Boolean isReturningThisWeek;
    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    /**
     * There are no setters, so fields are set only by these constructors and a different filter
     * needs a new instance.
     */
    public GetRentalsRequest() {
    }

    /**
     * Search form. locationId is an int and always sent; rentalId and the flags stay null and are
     * left out. Pass null for any text field that should not narrow the search.
     */
    public GetRentalsRequest(int locationId, String firstName, String lastName, String phone, String email, String rentalNumber, String licenseNumber, String vehicleAssignedId, String adminId) {
        this.locationId = locationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.rentalNumber = rentalNumber;
        this.licenseNumber = licenseNumber;
        this.vehicleAssignedId = vehicleAssignedId;
        this.adminId = adminId;
    }

    /**
     * List form. The three flags are primitives, so all are sent, false included. Unlike
     * reservations, there is no month flag here.
     */
    public GetRentalsRequest(int locationId, boolean isReturningToday, boolean isReturningTomorrow, boolean isReturningThisWeek, String adminId) {
        this.locationId = locationId;
        this.isReturningToday = isReturningToday;
        this.isReturningTomorrow = isReturningTomorrow;
        this.isReturningThisWeek = isReturningThisWeek;
        this.adminId = adminId;
    }

    /**
     * By-id form. locationId and every search field stay null and are left out, so only RentalId
     * and AdminId are sent.
     */
    public GetRentalsRequest(int rentalId, String adminId) {
        this.rentalId = rentalId;
        this.adminId = adminId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getRentalNumber() {
        return rentalNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getVehicleAssignedId() {
        return vehicleAssignedId;
    }

    public Boolean getIsReturningToday() {
        return isReturningToday;
    }

    public Boolean getIsReturningTomorrow() {
        return isReturningTomorrow;
    }

    public Boolean getIsReturningThisWeek() {
        return isReturningThisWeek;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public String getAdminId() {
        return adminId;
    }

    /**
     * Prints only the location, id, number, today flag and adminId; the names, phone, e-mail and
     * other flags do not appear.
     */
    @Override
    public String toString() {
        return "GetRentalsRequest{locationId=" + locationId + ", rentalId=" + rentalId
                + ", rentalNumber=" + rentalNumber + ", isReturningToday=" + isReturningToday + ", adminId=" + adminId + "}";
    }
}
