package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A company a reservation may be billed to.
 */
public class Company {

    /**
     * A primitive int, so a missing CompanyId reads as 0 rather than null.
     */
    @SerializedName("CompanyId")
    @Expose
    private int companyId;
    @SerializedName("CompanyName")
    @Expose
    private String companyName;

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }
}
