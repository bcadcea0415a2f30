package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The fields read from a scanned licence barcode.
 */
public class SaveUnparsedBarcodeResponse {

    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the reply carries no parsed result, so check it before reading any licence field.
     */
    @SerializedName("SaveUnparsedBarcodeResult")
    @Expose
    private SaveUnparsedBarcodeResult saveUnparsedBarcodeResult;

    public Boolean getState() {
        return state;
    }

    public void setState(Boolean state) {
        this.state = state;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public SaveUnparsedBarcodeResult getSaveUnparsedBarcodeResult() {
        return saveUnparsedBarcodeResult;
    }

    public void setSaveUnparsedBarcodeResult(SaveUnparsedBarcodeResult saveUnparsedBarcodeResult) {
        this.saveUnparsedBarcodeResult = saveUnparsedBarcodeResult;
    }
}
