package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to generating a contract.
 */
public class GenerateContractResponse {

    /**
     * Boxed, so a reply without "State" gives null, and unboxing that throws.
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * Null whenever the reply carries no "GenerateContractResult" key.
     */
    @SerializedName("GenerateContractResult")
    @Expose
    private GenerateContractResult generateContractResult;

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

    public GenerateContractResult getGenerateContractResult() {
        return generateContractResult;
    }

    public void setGenerateContractResult(GenerateContractResult generateContractResult) {
        this.generateContractResult = generateContractResult;
    }
}
