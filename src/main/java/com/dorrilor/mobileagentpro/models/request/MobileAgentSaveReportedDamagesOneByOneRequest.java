/*
 * Gathers one reported damage entry (description, images, coordinates and the related agreement,
 * reservation, customer and vehicle ids) into an object that Gson writes to JSON under the
 * @SerializedName keys. It can be built in one step with the ten-argument constructor, or field by
 * field after the no-argument constructor. Either way, adminId and mobileInspectionRequestId are
 * set only through their setters.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MobileAgentSaveReportedDamagesOneByOneRequest {

    @SerializedName("AdminId")
    @Expose
    private String adminId;
    @SerializedName("MobileInspectionRequestId")
    @Expose
    private Integer mobileInspectionRequestId;
    /**
     * The list object passed in is stored as is and not copied; a null argument leaves it null.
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

    /**
     * The accessors are named getIPAddress and setIPAddress, and the JSON key IPAddress comes from
     * the annotation, not from this field name.
     */
    @SerializedName("IPAddress")
    @Expose
    private String iPAddress;
    /**
     * A String rather than a Boolean, so text such as "true" is written as a JSON string and not
     * as a JSON boolean.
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
     * Latitude and longitude are Strings written verbatim, with no numeric parsing or range check
     * here.
     */
    @SerializedName("Latitude")
    @Expose
    private String latitude;
    @SerializedName("Longitude")
    @Expose
    private String longitude;


    /**
     * The parameter order differs from the field order, with the image list sixth, between
     * isChecked and reservationId. Swapping the four Integer ids (agreementId, customerId,
     * reservationId, vehicleId) still compiles, so order matters at call sites.
     */
    public MobileAgentSaveReportedDamagesOneByOneRequest(Integer agreementId, Integer customerId, String damageDescription,
                                                         String iPAddress, String isChecked,
                                                         List<ReportedDamageImage> mobileAgentReportedDamageImages,
                                                         Integer reservationId, Integer vehicleId, String latitude, String longitude) {
        // When agreementId is null the assignment is skipped and the field keeps its default null;
        // reservationId below is handled the same way.
        if (agreementId != null)
            this.agreementId = agreementId;
        this.customerId = customerId;
        this.damageDescription = damageDescription;
        this.iPAddress = iPAddress;
        this.isChecked = isChecked;
        this.mobileAgentReportedDamageImages = mobileAgentReportedDamageImages;
        if (reservationId != null)
            this.reservationId = reservationId;
        this.vehicleId = vehicleId;
        this.latitude = latitude;
        this.longitude = longitude;
    }


    /**
     * Leaves every field null, so each value has to be supplied through its setter.
     */
    public MobileAgentSaveReportedDamagesOneByOneRequest() {

    }

    /**
     * adminId is not a parameter of either constructor, so this setter is the only way to fill it.
     */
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

    /**
     * Like adminId, this id is filled only through its setter.
     */
    public Integer getMobileInspectionRequestId() {
        return mobileInspectionRequestId;
    }

    public void setMobileInspectionRequestId(Integer mobileInspectionRequestId) {
        this.mobileInspectionRequestId = mobileInspectionRequestId;
    }


    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ReportedDamageImage> getMobileAgentReportedDamageImages() {
        return mobileAgentReportedDamageImages;
    }

    public void setMobileAgentReportedDamageImages(List<ReportedDamageImage> mobileAgentReportedDamageImages) {
        this.mobileAgentReportedDamageImages = mobileAgentReportedDamageImages;
    }

}
