/*
 * Pairs an agreement ID with a file's raw bytes for Gson to send as one request body. With Gson's
 * default adapters, the byte array becomes a JSON array of numbers, one per byte. The constructor
 * and setter store the array reference given, without copying it, so later changes to that array
 * show up here.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveRentalAgreementRequest {
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;
    @SerializedName("FileAsBytes")
    @Expose
    private byte[] fileAsBytes;

    public SaveRentalAgreementRequest(byte[] fileAsBytes, Integer agreementId) {
        this.fileAsBytes = fileAsBytes;
        this.agreementId = agreementId;
    }

    public byte[] getFileAsBytes() {
        return fileAsBytes;
    }

    public void setFileAsBytes(byte[] fileAsBytes) {
        this.fileAsBytes = fileAsBytes;
    }

    public Integer getAgreementId() {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId) {
        this.agreementId = agreementId;
    }
}
