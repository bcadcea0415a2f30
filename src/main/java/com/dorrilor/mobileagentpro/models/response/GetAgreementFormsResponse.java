package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The agreement forms of a location.
 */
public class GetAgreementFormsResponse {

    /**
     * Boxed; null when the reply has no "State".
     */
    @SerializedName("State")
    @Expose
    private Boolean state;
    @SerializedName("Description")
    @Expose
    private String description;
    /**
     * A list under the generic "Result" key. It is null when the key is absent and empty for [].
     */
    @SerializedName("Result")
    @Expose
    private List<GetAgreementFormsResult> result;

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

    public List<GetAgreementFormsResult> getResult() {
        return result;
    }

    public void setResult(List<GetAgreementFormsResult> result) {
        this.result = result;
    }
}
