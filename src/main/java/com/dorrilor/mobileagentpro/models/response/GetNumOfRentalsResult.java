/*
 * Carries two rental counts that Gson reads from the "NumberOfRentalsReturningToday" and
 * "NumberOfRentals" keys. Both are boxed Integers, so either is null when its key is missing and
 * must be checked before arithmetic or unboxing.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNumOfRentalsResult {

    @SerializedName("NumberOfRentalsReturningToday")
    @Expose
    private Integer numberOfRentalsReturningToday;
    @SerializedName("NumberOfRentals")
    @Expose
    private Integer numberOfRentals;

    public Integer getNumberOfRentalsReturningToday() {
        return numberOfRentalsReturningToday;
    }

    public void setNumberOfRentalsReturningToday(Integer numberOfRentalsReturningToday) {
        this.numberOfRentalsReturningToday = numberOfRentalsReturningToday;
    }

    public Integer getNumberOfRentals() {
        return numberOfRentals;
    }

    public void setNumberOfRentals(Integer numberOfRentals) {
        this.numberOfRentals = numberOfRentals;
    }

}
