package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The id of a pending 3DS transaction.
 */
public class SavePendingTransactionResult {

    /**
     * Primitive int: an absent or null TransactionId reads as 0.
     */
    @SerializedName("TransactionId")
    @Expose
    private int transactionId;

    public int getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }
}
