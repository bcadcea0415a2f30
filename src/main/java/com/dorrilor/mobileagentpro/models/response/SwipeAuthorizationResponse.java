/*
 * Gson response model for a swipe authorization: a StatusInfo block plus the AuthorizationCode and
 * TransactionCode strings, each bound to its capitalised JSON key by @SerializedName. A key
 * missing from the JSON leaves its field null, and the getters return that null as is.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwipeAuthorizationResponse {
    /**
     * Nested object deserialised as a whole; stays null when the response omits StatusInfo.
     */
    @SerializedName("StatusInfo")
    @Expose
    private StatusInfo statusInfo;

    @SerializedName("AuthorizationCode")
    @Expose
    private String authorizationCode;

    @SerializedName("TransactionCode")
    @Expose
    private String transactionCode;

    public StatusInfo getStatusInfo()
    {
        return statusInfo;
    }

    public void setStatusInfo(StatusInfo statusInfo)
    {
        this.statusInfo = statusInfo;
    }

    public String getAuthorizationCode()
    {
        return authorizationCode;
    }

    public void setAuthorizationCode(String authorizationCode)
    {
        this.authorizationCode = authorizationCode;
    }

    public String getTransactionCode()
    {
        return transactionCode;
    }

    public void setTransactionCode(String transactionCode)
    {
        this.transactionCode = transactionCode;
    }
}
