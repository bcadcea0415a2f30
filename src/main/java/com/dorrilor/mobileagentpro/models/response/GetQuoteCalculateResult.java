/*
 * Holds the result of a quote calculation: Gson maps a nested charge object, a list of summary
 * items, a rate id, five rate and mileage figures and a summary string from the JSON keys. The
 * figures are primitive doubles that default to 0.0 when absent, while the object, list, id and
 * string stay null.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetQuoteCalculateResult {

    @SerializedName("QuoteCalculateCharge")
    @Expose
    private QuoteCalculateCharge quoteCalculateCharge;
    /**
     * Starts null and stays null when the key is absent, so iterating it without a check throws.
     * The getter returns this same list, so changes made through it are seen by this object.
     */
    @SerializedName("ChargeSummaryDTO")
    @Expose
    private List<ChargeSummaryDTO> chargeSummaryDTO = null;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    @SerializedName("DailyRate")
    @Expose
    private double dailyRate;
    @SerializedName("HourlyRate")
    @Expose
    private double hourlyRate;
    @SerializedName("MonthlyRate")
    @Expose
    private double monthlyRate;
    @SerializedName("KmExceedRate")
    @Expose
    private double kmExceedRate;
    /**
     * Stored as a double, so a fractional value from JSON is kept, but setIncludedMileage accepts
     * only whole numbers.
     */
    @SerializedName("IncludedMileage")
    @Expose
    private double includedMileage;
    @SerializedName("ChargeSummary")
    @Expose
    private String chargeSummary;

    public QuoteCalculateCharge getQuoteCalculateCharge() {
        return quoteCalculateCharge;
    }

    public void setQuoteCalculateCharge(QuoteCalculateCharge quoteCalculateCharge) {
        this.quoteCalculateCharge = quoteCalculateCharge;
    }

    public List<ChargeSummaryDTO> getChargeSummaryDTO() {
        return chargeSummaryDTO;
    }

    public void setChargeSummaryDTO(List<ChargeSummaryDTO> chargeSummaryDTO) {
        this.chargeSummaryDTO = chargeSummaryDTO;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public double getDailyRate() {
        return dailyRate;
    }

    /**
     * Each rate setter here takes an Integer and widens it into a double field, e.g. 45 becomes
     * 45.0; passing null throws NullPointerException during unboxing.
     */
    public void setDailyRate(Integer dailyRate) {
        this.dailyRate = dailyRate;
    }

    public double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(Integer hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(Integer monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public double getKmExceedRate() {
        return kmExceedRate;
    }

    public void setKmExceedRate(Integer kmExceedRate) {
        this.kmExceedRate = kmExceedRate;
    }

    public double getIncludedMileage() {
        return includedMileage;
    }

    public void setIncludedMileage(Integer includedMileage) {
        this.includedMileage = includedMileage;
    }

    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

}
