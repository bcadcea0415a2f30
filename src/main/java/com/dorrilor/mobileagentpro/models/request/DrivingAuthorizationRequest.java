/*
 * Holds the body of a driving-authorization call for Gson to serialize: nested LicenseInfo and
 * DriverInfo objects plus four strings. The constructor takes every field at once, and the setters
 * replace them one at a time. Nothing is validated or transformed on the way.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class DrivingAuthorizationRequest {

    @Expose
    @SerializedName("LicenseInfo")
    private LicenseInfo licenseInfo;
    @Expose
    @SerializedName("fromHijri")
    private String fromHijri;
    @Expose
    @SerializedName("toHijri")
    private String toHijri;
    @Expose
    @SerializedName("authenticationCode")
    private String authenticationCode;
    @Expose
    @SerializedName("correlationId")
    private String correlationId;
    @Expose
    @SerializedName("DriverInfo")
    private DriverInfo driverInfo;

    /**
     * fromHijri and toHijri are kept as the caller's strings with no date parsing. A null argument
     * leaves that key out under Gson's default null handling.
     */
    public DrivingAuthorizationRequest(LicenseInfo licenseInfo, String fromHijri, String toHijri, String authenticationCode, String correlationId, DriverInfo driverInfo) {
        this.licenseInfo = licenseInfo;
        this.fromHijri = fromHijri;
        this.toHijri = toHijri;
        this.authenticationCode = authenticationCode;
        this.correlationId = correlationId;
        this.driverInfo = driverInfo;
    }

    public LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }

    public void setLicenseInfo(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    public String getFromHijri() {
        return fromHijri;
    }

    public void setFromHijri(String fromHijri) {
        this.fromHijri = fromHijri;
    }

    public String getToHijri() {
        return toHijri;
    }

    public void setToHijri(String toHijri) {
        this.toHijri = toHijri;
    }

    public String getAuthenticationCode() {
        return authenticationCode;
    }

    public void setAuthenticationCode(String authenticationCode) {
        this.authenticationCode = authenticationCode;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setCorrelationId(String correlationId) {
        this.correlationId = correlationId;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

}
