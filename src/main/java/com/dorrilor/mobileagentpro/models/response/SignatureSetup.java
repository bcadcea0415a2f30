package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A signature a reservation needs. Passed to the signatures screen inside a Serializable list.
 */
public class SignatureSetup implements Serializable {

    /**
     * Fixed, so the Serializable list passed to the signatures screen reads back after compatible
     * changes to this class. The boxed id may be null.
     */
    private static final long serialVersionUID = 1L;

    @SerializedName("SignatureSetupId")
    @Expose
    private Integer signatureSetupId;
    @SerializedName("SignatureName")
    @Expose
    private String signatureName;

    public Integer getSignatureSetupId() {
        return signatureSetupId;
    }

    public void setSignatureSetupId(Integer signatureSetupId) {
        this.signatureSetupId = signatureSetupId;
    }

    public String getSignatureName() {
        return signatureName;
    }

    public void setSignatureName(String signatureName) {
        this.signatureName = signatureName;
    }
}
