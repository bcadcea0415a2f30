package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A status a returned vehicle may be given; the description is what is sent back as Status.
 */
public class ReturnStatus {

    /**
     * The only field mapped. Other keys in each entry are ignored by Gson.
     */
    @SerializedName("Description")
    @Expose
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
