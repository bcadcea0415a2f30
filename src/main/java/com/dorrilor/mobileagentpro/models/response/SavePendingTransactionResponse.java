package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to opening a 3DS transaction, with its id.
 */
public class SavePendingTransactionResponse {

    /**
     * Boxed: null when the reply has no State.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null when the key is absent, so check it before reading the transaction id.
     */
    @SerializedName("SavePendingTransactionResult")
    @Expose
    private SavePendingTransactionResult savePendingTransactionResult;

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

    public SavePendingTransactionResult getSavePendingTransactionResult() {
        return savePendingTransactionResult;
    }

    public void setSavePendingTransactionResult(SavePendingTransactionResult savePendingTransactionResult) {
        this.savePendingTransactionResult = savePendingTransactionResult;
    }
}
