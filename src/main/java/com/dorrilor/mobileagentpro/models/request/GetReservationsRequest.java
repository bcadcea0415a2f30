package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Filter for the reservations search. Three forms are used: a search by customer, number,
 * licence or vehicle; the location lists (leaving today and the other date flags); and one reservation
 * by id. Gson leaves null fields out of the body, so each form sends only its own keys.
 */
public class GetReservationsRequest {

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
    @SerializedName("ReservationNumber")
    @Expose
    private String reservationNumber;
    @SerializedName("LicenseNumber")
    @Expose
    private String licenseNumber;
    @SerializedName("VehicleAssignedId")
    @Expose
    private String vehicleAssignedId;
    @SerializedName("IsLeavingToday")
    @Expose
    private Boolean isLeavingToday;
    @SerializedName("IsLeavingTomorrow")
    @Expose
    private Boolean isLeavingTomorrow;
    @SerializedName("IsLeavingThisWeek")
    @Expose
    private Boolean isLeavingThisWeek;
    @SerializedName("IsLeavingThisMonth")
    @Expose
    private Boolean isLeavingThisMonth;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("AdminId")
    @Expose
    private String adminId;

    /**
     * There are no setters, so fields are set only by these constructors and a different filter
     * needs a new instance.
     */
    public GetReservationsRequest() {
    }

    /**
     * Search form. locationId is an int and always sent; reservationId and the four flags stay
     * null and are left out. Pass null for any text field that should not narrow the search.
     */
    public GetReservationsRequest(int locationId, String firstName, String lastName, String phone, String email, String reservationNumber, String licenseNumber, String vehicleAssignedId, String adminId) {
        this.locationId = locationId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phone = phone;
        this.email = email;
        this.reservationNumber = reservationNumber;
        this.licenseNumber = licenseNumber;
        this.vehicleAssignedId = vehicleAssignedId;
        this.adminId = adminId;
    }

    /**
     * List form with four flags, month included. All are primitives, so each is sent, false
     * included. Argument order is today, tomorrow, week, month, and swapping booleans compiles
     * silently.
     */
    public GetReservationsRequest(int locationId, boolean isLeavingToday, boolean isLeavingTomorrow, boolean isLeavingThisWeek, boolean isLeavingThisMonth, String adminId) {
        this.locationId = locationId;
        this.isLeavingToday = isLeavingToday;
        this.isLeavingTomorrow = isLeavingTomorrow;
        this.isLeavingThisWeek = isLeavingThisWeek;
        this.isLeavingThisMonth = isLeavingThisMonth;
        this.adminId = adminId;
    }

    /**
     * By-id form. locationId and every search field stay null and are left out, so only
     * ReservationId and AdminId are sent.
     */
    public GetReservationsRequest(int reservationId, String adminId) {
        this.reservationId = reservationId;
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

    public String getReservationNumber() {
        return reservationNumber;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getVehicleAssignedId() {
        return vehicleAssignedId;
    }

    public Boolean getIsLeavingToday() {
        return isLeavingToday;
    }

    public Boolean getIsLeavingTomorrow() {
        return isLeavingTomorrow;
    }

    public Boolean getIsLeavingThisWeek() {
        return isLeavingThisWeek;
    }

    public Boolean getIsLeavingThisMonth() {
        return isLeavingThisMonth;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public String getAdminId() {
        return adminId;
    }

    /**
     * Prints only the location, id, number, leaving-today flag and adminId; the names, phone,
     * e-mail and other flags do not appear.
     */
    @Override
    public String toString() {
        return "GetReservationsRequest{locationId=" + locationId + ", reservationId=" + reservationId
                + ", reservationNumber=" + reservationNumber + ", isLeavingToday=" + isLeavingToday + ", adminId=" + adminId + "}";
    }
}
