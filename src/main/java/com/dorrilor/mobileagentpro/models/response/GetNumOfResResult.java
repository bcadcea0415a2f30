/*
 * Carries two reservation counts that Gson reads from the "NumberOfReservationsLeavingToday" and
 * "NumberOfReservations" keys. Both are boxed Integers, so either is null when its key is absent
 * and must be checked before comparing or adding.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetNumOfResResult {

    @SerializedName("NumberOfReservationsLeavingToday")
    @Expose
    private Integer numberOfReservationsLeavingToday;
    @SerializedName("NumberOfReservations")
    @Expose
    private Integer numberOfReservations;

    public Integer getNumberOfReservationsLeavingToday() {
        return numberOfReservationsLeavingToday;
    }

    public void setNumberOfReservationsLeavingToday(Integer numberOfReservationsLeavingToday) {
        this.numberOfReservationsLeavingToday = numberOfReservationsLeavingToday;
    }

    public Integer getNumberOfReservations() {
        return numberOfReservations;
    }

    public void setNumberOfReservations(Integer numberOfReservations) {
        this.numberOfReservations = numberOfReservations;
    }

}
