/*
 * Gson response model with the same three keys and types as SwipeAuthorizationResponse:
 * StatusInfo, AuthorizationCode and TransactionCode. The two classes declare no common supertype,
 * so one cannot be passed where the other is expected, and converting between them means copying
 * the fields one by one.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SwipeTransActionResponse {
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
