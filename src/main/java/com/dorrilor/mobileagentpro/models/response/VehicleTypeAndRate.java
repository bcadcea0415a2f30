/*
 * Pairs one VehicleType with its list of QuoteCalculate entries, as Gson reads them from the
 * "VehicleType" and "QuoteCalculates" keys. It holds no logic: the list reference is stored and
 * returned as given, and it stays null when the JSON omits the key.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VehicleTypeAndRate {
    @Expose
    @SerializedName("QuoteCalculates")
    private List<QuoteCalculate> quoteCalculates = null;
    @Expose
    @SerializedName("VehicleType")
    private VehicleType vehicleType;

    public VehicleTypeAndRate(VehicleType vehicleType, List<QuoteCalculate> quoteCalculates) {
        this.vehicleType = vehicleType;
        this.quoteCalculates = quoteCalculates;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public List<QuoteCalculate> getQuoteCalculates() {
        return quoteCalculates;
    }

    public void setQuoteCalculates(List<QuoteCalculate> quoteCalculates) {
        this.quoteCalculates = quoteCalculates;
    }
}
