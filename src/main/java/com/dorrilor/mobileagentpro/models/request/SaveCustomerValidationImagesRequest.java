/*
 * Bundles the identifiers, signature and image strings for one customer validation upload as a
 * Gson-mapped request body. The constructor takes most fields and turns empty image and signature
 * strings into null fields. It leaves creditCardBackImage for its setter. With Gson's default
 * settings, null fields are left out of the JSON, so an empty string passed in leads to the key
 * being omitted rather than sent empty.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveCustomerValidationImagesRequest {
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("Signature")
    @Expose
    private String signature;
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    @SerializedName("LocationId")
    @Expose
    private Integer locationId;
    @SerializedName("AdminId")
    @Expose
    private String  adminId;
    @SerializedName("CreditCardImage")
    @Expose
    private String creditCardImage;
    /**
     * The constructor does not set this field; only setCreditCardBackImage fills it.
     */
    @SerializedName("CreditCardBackImage")
    @Expose
    private String  creditCardBackImage;
    @SerializedName("DrivingLicenseImage")
    @Expose
    private String  drivingLicenseImage;

    /**
     * creditCardImage, drivingLicenseImage and signature must not be null, because equals is
     * called on each and a null throws NullPointerException. The argument order differs from the
     * field order and several neighbours share a type, so a swapped Integer or String still
     * compiles but lands in the wrong field.
     */
    public SaveCustomerValidationImagesRequest(String adminId, Integer agreementId, String creditCardImage,
                                               Integer customerId, String drivingLicenseImage, Integer locationId, Integer reservationId, String signature) {
        this.adminId = adminId;

        // When agreementId is null the field keeps its default of null.
        if (agreementId != null) {
            this.agreementId = agreementId;
        }
        // An empty string counts as no image, so the field stays null instead of holding an empty
        // value.
        if (!creditCardImage.equals("")) {
            this.creditCardImage = creditCardImage;
        }

        // customerId and locationId are stored as passed, with no null or range check.
        this.customerId = customerId;
        if (!drivingLicenseImage.equals("")) {
            this.drivingLicenseImage = drivingLicenseImage;
        }

        this.locationId = locationId;
        // When reservationId is null the field keeps its default of null.
        if (reservationId != null) {
            this.reservationId = reservationId;
        }
        if (!signature.equals("")) {
            this.signature = signature;
        }
    }

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public String getAdminId() {
        return adminId;
    }

    public void setAdminId(String adminId) {
        this.adminId = adminId;
    }

    public String getCreditCardImage() {
        return creditCardImage;
    }

    public void setCreditCardImage(String creditCardImage) {
        this.creditCardImage = creditCardImage;
    }

    public String getCreditCardBackImage() {
        return creditCardBackImage;
    }

    public void setCreditCardBackImage(String creditCardBackImage) {
        this.creditCardBackImage = creditCardBackImage;
    }

    public String getDrivingLicenseImage() {
        return drivingLicenseImage;
    }

    public void setDrivingLicenseImage(String drivingLicenseImage) {
        this.drivingLicenseImage = drivingLicenseImage;
    }
}
