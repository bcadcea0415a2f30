/*
 * Holds the body of a request that reports vehicle damage with a list of image entries, tied to an
 * agreement, reservation, customer and vehicle, plus a description, coordinates and a device
 * address. Gson writes each field under the JSON key in its SerializedName, so the Java names can
 * change but the keys cannot. Callers either use the empty constructor and fill fields through
 * setters, or pass ten values to the full constructor and then set adminId and
 * mobileInspectionRequestId separately, since that constructor leaves both null.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveReportedDamagesVideoRequest {

    /**
     * Not set by either constructor; it stays null until setAdminId is called, and under Gson's
     * default settings a null field is left out of the JSON.
     */
    @SerializedName("AdminId")
    @Expose
    private String adminId;
    @SerializedName("MobileInspectionRequestId")
    @Expose
    private Integer mobileInspectionRequestId;
    /**
     * Starts as null rather than an empty list, so with default Gson settings the key is omitted
     * until a list is assigned; an assigned empty list is written as [].
     */
    @SerializedName("MobileAgentReportedDamageImages")
    @Expose
    private List<ReportedDamageImage> mobileAgentReportedDamageImages = null;
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("DamageDescription")
    @Expose
    private String damageDescription;
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;
    /**
     * Kept as a String, not a boolean, so Gson writes it as a quoted JSON string such as "true"
     * rather than a bare literal.
     */
    @SerializedName("IsChecked")
    @Expose
    private String isChecked;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("VehicleId")
    @Expose
    private Integer vehicleId;
    /**
     * The coordinates are Strings, so they go out exactly as the caller formatted them, with no
     * numeric rounding by Gson.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;

    /**
     * Leaves every field null; used when values are filled in one by one through setters.
     */
    public SaveReportedDamagesVideoRequest() {
    }

    public SaveReportedDamagesVideoRequest(Integer agreementId, Integer customerId, String damageDescription, String iPAddress, String isChecked, List<ReportedDamageImage> mobileAgentReportedDamageImages, Integer reservationId, Integer vehicleId, String latitude, String longitude) {
        // A null agreementId or reservationId leaves the field at its default null, the same
        // result a direct assignment would give.
        if (agreementId != null) {
            this.agreementId = agreementId;
        }
        this.customerId = customerId;
        this.damageDescription = damageDescription;
        this.iPAddress = iPAddress;
        this.isChecked = isChecked;
        // Stores the caller's list by reference, so later changes to that list show up in this
        // request.
        this.mobileAgentReportedDamageImages = mobileAgentReportedDamageImages;
        if (reservationId != null) {
            this.reservationId = reservationId;
        }
        this.vehicleId = vehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getIPAddress() {
        return iPAddress;
    }

    public void setIPAddress(String iPAddress) {
        this.iPAddress = iPAddress;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(Integer vehicleId) {
        this.vehicleId = vehicleId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public String getDamageDescription() {
        return damageDescription;
    }

    public void setDamageDescription(String damageDescription) {
        this.damageDescription = damageDescription;
    }

    public String getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(String isChecked) {
        this.isChecked = isChecked;
    }

    public Integer getMobileInspectionRequestId() {
        return mobileInspectionRequestId;
    }

    public void setMobileInspectionRequestId(Integer mobileInspectionRequestId) {
        this.mobileInspectionRequestId = mobileInspectionRequestId;
    }

    public List<ReportedDamageImage> getMobileAgentReportedDamageImages() {
        return mobileAgentReportedDamageImages;
    }

    public void setMobileAgentReportedDamageImages(List<ReportedDamageImage> mobileAgentReportedDamageImages) {
        this.mobileAgentReportedDamageImages = mobileAgentReportedDamageImages;
    }

}
