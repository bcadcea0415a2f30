/*
 * Holds the two identifiers sent in a request to email a signed contract; Gson writes them under
 * the keys AgreementID and AgreementSignID.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendSignedContractEmailRequest {

    @SerializedName("AgreementID")
    @Expose
    private Integer agreementID;
    @SerializedName("AgreementSignID")
    @Expose
    private Integer agreementSignID;

    /**
     * The only constructor needs both IDs; either may be null and is then left out of Gson's
     * default output.
     */
    public SendSignedContractEmailRequest(Integer agreementID, Integer agreementSignID) {
        this.agreementID = agreementID;
        this.agreementSignID = agreementSignID;
    }

    /**
     * 
     * @return
     *     The agreementID
     */
    public Integer getAgreementID() {
        return agreementID;
    }

    /**
     * 
     * @param agreementID
     *     The AgreementID
     */
    public void setAgreementID(Integer agreementID) {
        this.agreementID = agreementID;
    }

    /**
     * 
     * @return
     *     The agreementSignID
     */
    public Integer getAgreementSignID() {
        return agreementSignID;
    }

    /**
     * 
     * @param agreementSignID
     *     The AgreementSignID
     */
    public void setAgreementSignID(Integer agreementSignID) {
        this.agreementSignID = agreementSignID;
    }

    @Override
    public String toString() {
        // Builds a JSON-like string for logs; IDs 12 and 3 give
        // SendSignedContractEmailRequest{"agreementID" : 12, "agreementSignID" : 3}, and a null ID
        // prints as null.
        return "SendSignedContractEmailRequest{" +
                "\"agreementID\"" + " : " + agreementID + ", \"agreementSignID\"" + " : " + agreementSignID + "}";
    }
}
