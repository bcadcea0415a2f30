package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An option priced in a quote: its type ("Misc.Charge", "Insurance" or "Tax") and id.
 */
public class QuoteCalculateOption {

    /**
     * A plain string, not an enum, so an unfamiliar type from the server is kept rather than
     * rejected.
     */
    @SerializedName("OptionType")
    @Expose
    private String optionType;
    /**
     * Boxed: null when "OptionId" is absent.
     */
    @SerializedName("OptionId")
    @Expose
    private Integer optionId;

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public Integer getOptionId() {
        return optionId;
    }

    public void setOptionId(Integer optionId) {
        this.optionId = optionId;
    }
}
