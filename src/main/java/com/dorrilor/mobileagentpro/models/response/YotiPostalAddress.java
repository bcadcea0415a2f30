package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address read from an identity document.
 */
public class YotiPostalAddress {

    @SerializedName("address_line1")
    @Expose
    private String address_line1;
    @SerializedName("town_city")
    @Expose
    private String town_city;
    @SerializedName("postal_code")
    @Expose
    private String postal_code;

    public String getAddress_line1() {
        return address_line1;
    }

    public void setAddress_line1(String address_line1) {
        this.address_line1 = address_line1;
    }

    public String getTown_city() {
        return town_city;
    }

    public void setTown_city(String town_city) {
        this.town_city = town_city;
    }

    public String getPostal_code() {
        return postal_code;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }
}
