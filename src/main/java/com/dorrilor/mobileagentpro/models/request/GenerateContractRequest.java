/*
 * Carries the rental id, optional agreement form id and action type that Gson serializes for a
 * contract-generation call.
 */
package com.dorrilor.mobileagentpro.models.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class GenerateContractRequest {

    @Expose
    @SerializedName("RentalId")
    private Integer rentalId;
    @Expose
    @SerializedName("AgreementFormId")
    private Integer agreementFormId;
    @Expose
    @SerializedName("ActionType")
    private Integer actionType;

    /**
     * An agreementFormId of -1 leaves the field null, so AgreementFormId is omitted from the JSON.
     * A null argument would throw on unboxing in that comparison. actionType is set only here and
     * has no accessors.
     */
    public GenerateContractRequest(Integer rentalId, Integer agreementFormId, Integer actionType) {
        this.rentalId = rentalId;
        if (agreementFormId != -1){
            this.agreementFormId = agreementFormId;
        }
        this.actionType = actionType;
    }

    public Integer getRentalId() {
        return rentalId;
    }

    public void setRentalId(Integer rentalId) {
        this.rentalId = rentalId;
    }

    public Integer getAgreementFormId() {
        return agreementFormId;
    }

    public void setAgreementFormId(Integer agreementFormId) {
        this.agreementFormId = agreementFormId;
    }
}
