package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The text read from an identity document.
 */
public class YotiTextResult {

    /**
     * Both the full name and the family name are kept as sent. There is no separate given-name
     * field.
     */
    @SerializedName("full_name")
    @Expose
    private String full_name;
    @SerializedName("family_name")
    @Expose
    private String family_name;
    /**
     * Dates stay as the text the reply carries; nothing here parses them or checks their form.
     */
    @SerializedName("date_of_birth")
    @Expose
    private String date_of_birth;
    @SerializedName("document_number")
    @Expose
    private String document_number;
    @SerializedName("expiration_date")
    @Expose
    private String expiration_date;
    /**
     * Nested object, null when the reply has no postal_address. Check it before reading the
     * address lines.
     */
    @SerializedName("postal_address")
    @Expose
    private YotiPostalAddress postalAddress;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getFamily_name() {
        return family_name;
    }

    public void setFamily_name(String family_name) {
        this.family_name = family_name;
    }

    public String getDate_of_birth() {
        return date_of_birth;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public String getDocument_number() {
        return document_number;
    }

    public void setDocument_number(String document_number) {
        this.document_number = document_number;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }

    public YotiPostalAddress getPostalAddress() {
        return postalAddress;
    }

    public void setPostalAddress(YotiPostalAddress postalAddress) {
        this.postalAddress = postalAddress;
    }
}
