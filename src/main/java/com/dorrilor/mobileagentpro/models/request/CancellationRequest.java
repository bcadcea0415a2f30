/*
 * Request body that places a LicenseInfo object and a DriverInfo object next to an authorization
 * number string; Gson writes the two objects as nested JSON objects under the keys LicenseInfo and
 * DriverInfo.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CancellationRequest {

    @SerializedName("LicenseInfo")
    @Expose
    private LicenseInfo licenseInfo;
    /**
     * This key is camelCase while the other two are PascalCase, and it is sent exactly as written.
     */
    @SerializedName("authorizationNumber")
    @Expose
    private String authorizationNumber;

    @SerializedName("DriverInfo")
    @Expose
    private DriverInfo driverInfo;

    /**
     * Stores the references as given without copying, so changes made later to the passed objects
     * show up when the request is serialized.
     */
    public CancellationRequest(LicenseInfo licenseInfo, String authorizationNumber, DriverInfo driverInfo) {
        super();
        this.licenseInfo = licenseInfo;
        this.authorizationNumber = authorizationNumber;
        this.driverInfo = driverInfo;
    }

    public LicenseInfo getLicenseInfo() {
        return licenseInfo;
    }

    public void setLicenseInfo(LicenseInfo licenseInfo) {
        this.licenseInfo = licenseInfo;
    }

    public String getAuthorizationNumber() {
        return authorizationNumber;
    }

    public void setAuthorizationNumber(String authorizationNumber) {
        this.authorizationNumber = authorizationNumber;
    }

    public DriverInfo getDriverInfo() {
        return driverInfo;
    }

    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }
}
