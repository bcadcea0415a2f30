package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks TAMM to send the driver the one-time code that a driving authorization needs.
 */
public class SendOTPSMSRequest {

    /**
     * Keys must match exactly, including the upper-case TAMM prefix.
     */
    @SerializedName("TAMMPassword")
    @Expose
    private String tammPassword;
    @SerializedName("TAMMUserName")
    @Expose
    private String tammUserName;
    @SerializedName("IdNumber")
    @Expose
    private String idNumber;
    @SerializedName("MobileNumber")
    @Expose
    private String mobileNumber;
    /**
     * IdVersion is text, so leading zeros the caller passes are kept.
     */
    @SerializedName("IdVersion")
    @Expose
    private String idVersion;

    public SendOTPSMSRequest() {
    }

    /**
     * Password comes before user name here. All five parameters are Strings, so swapping any two
     * compiles and sends wrong values.
     */
    public SendOTPSMSRequest(String tammPassword, String tammUserName, String idNumber, String mobileNumber, String idVersion) {
        this.tammPassword = tammPassword;
        this.tammUserName = tammUserName;
        this.idNumber = idNumber;
        this.mobileNumber = mobileNumber;
        this.idVersion = idVersion;
    }

    public String getTammPassword() {
        return tammPassword;
    }

    public void setTammPassword(String tammPassword) {
        this.tammPassword = tammPassword;
    }

    public String getTammUserName() {
        return tammUserName;
    }

    public void setTammUserName(String tammUserName) {
        this.tammUserName = tammUserName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getIdVersion() {
        return idVersion;
    }

    public void setIdVersion(String idVersion) {
        this.idVersion = idVersion;
    }
}
