package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A vehicle plate split by Utils.formatLicense: the digits, the three letter codes and the plate type.
 */
public class LicenseInfo {

    /**
     * The quoted keys are what goes over the wire. Renaming a Java field changes nothing sent, but
     * editing a key breaks the match with the server.
     */
    @SerializedName("PlateNumber")
    @Expose
    private String plateNumber;
    @SerializedName("LicenseCode")
    @Expose
    private String licenseCode;
    @SerializedName("StateCode")
    @Expose
    private String stateCode;
    @SerializedName("CityCode")
    @Expose
    private String cityCode;
    @SerializedName("PlateType")
    @Expose
    private String plateType;

    public LicenseInfo() {
    }

    /**
     * Arguments follow the field order: digits, licence code, state code, city code, then plate
     * type. All five are Strings, so a swapped pair still compiles.
     */
    public LicenseInfo(String plateNumber, String licenseCode, String stateCode, String cityCode, String plateType) {
        this.plateNumber = plateNumber;
        this.licenseCode = licenseCode;
        this.stateCode = stateCode;
        this.cityCode = cityCode;
        this.plateType = plateType;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getStateCode() {
        return stateCode;
    }

    public void setStateCode(String stateCode) {
        this.stateCode = stateCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }
}
