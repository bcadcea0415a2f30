/*
 * Holds one quote calculation result as Gson reads it from JSON. Each field is bound to a JSON key
 * by @SerializedName and marked @Expose, so it is included when Gson is set to skip fields without
 * that annotation. Totals come in a nested QuoteCalculateCharge object and line items come in a
 * list of ChargeSummaryDTO, alongside flat rate, mileage and fuel figures. Numbers are boxed, so a
 * key missing from the JSON leaves its field null rather than zero. The class computes nothing:
 * callers read values through getters and may overwrite them with setters in any order.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculate {

    /**
     * Line items of the quote. It stays null when the JSON has no ChargeSummaryDTO key, so callers
     * must check it before iterating.
     */
    @SerializedName("ChargeSummaryDTO")
    @Expose
    private List<ChargeSummaryDTO> chargeSummaryDTO = null;


    /**
     * Nested totals object; unlike this class, it implements Parcelable.
     */
    @SerializedName("QuoteCalculateCharge")
    @Expose
    private QuoteCalculateCharge quoteCalculateCharge;

    @SerializedName("RateId")
    @Expose
    private Integer rateId;

    @SerializedName("DailyRate")
    @Expose
    private Double dailyRate;

    /**
     * Gson matches keys case-sensitively, so this key expects a lower-case first letter, unlike
     * the other keys here.
     */
    @SerializedName("rateOptionsIds")
    @Expose
    private List<Integer> rateOptionsIds = null;

    @SerializedName("HourlyRate")
    @Expose
    private Double hourlyRate;

    @SerializedName("WeeklyRate")
    @Expose
    private Double weeklyRate;

    @SerializedName("MonthlyRate")
    @Expose
    private Double monthlyRate;

    @SerializedName("KmExceedRate")
    @Expose
    private Double kmExceedRate;

    @SerializedName("IncludedMileage")
    @Expose
    private Double includedMileage;


    /**
     * Free-text summary, separate from the structured chargeSummaryDTO list; nothing here keeps
     * the two in step.
     */
    @SerializedName("ChargeSummary")
    @Expose
    private String chargeSummary;

    @SerializedName("MinuteRate")
    @Expose
    private Double minuteRate;

    /**
     * Daily, weekly and monthly kilometre allowances. They are Double, so an absent key reads as
     * null, which callers must handle before unboxing.
     */
    @SerializedName("KMAllowedDaily")
    @Expose
    private Double kMAllowedDaily;

    @SerializedName("KMAllowedWeekly")
    @Expose
    private Double kMAllowedWeekly;

    @SerializedName("KMAllowedMonthly")
    @Expose
    private Double kMAllowedMonthly;

    @SerializedName("ExtraDailyRate")
    @Expose
    private Double extraDailyRate;

    @SerializedName("Fuel")
    @Expose
    private Double fuel;

    @SerializedName("Propane")
    @Expose
    private Double propane;

    /**
     * Tax-inclusive counterparts of the plain rate fields, filled only from the JSON or through
     * setters; nothing here derives them from the untaxed values.
     */
    @SerializedName("HourlyRateWithTaxes")
    @Expose
    private Double hourlyRateWithTaxes;

    @SerializedName("DailyRateWithTaxes")
    @Expose
    private Double dailyRateWithTaxes;

    @SerializedName("WeeklyRateWithTaxes")
    @Expose
    private Double weeklyRateWithTaxes;

    @SerializedName("MonthlyRateWithTaxes")
    @Expose
    private Double monthlyRateWithTaxes;


    @SerializedName("RateCode")
    @Expose
    private String rateCode;

    /**
     * Builds a quote by hand from nine values. Weekly, minute, kilometre allowance, extra daily,
     * fuel, propane and tax-inclusive rates, rateCode and rateOptionsIds are left null and must be
     * set through setters if needed.
     */
    public QuoteCalculate(QuoteCalculateCharge quoteCalculateCharge, List<ChargeSummaryDTO> chargeSummaryDTO,
                          int rateId, Double dailyRate, Double hourlyRate, Double monthlyRate,
                          Double kmExceedRate, Double includedMileage, String chargeSummary) {
        this.quoteCalculateCharge = quoteCalculateCharge;
        this.chargeSummaryDTO = chargeSummaryDTO;
        // The int argument is autoboxed, so a quote built here always has a non-null rateId, while
        // one read from JSON may not.
        this.rateId = rateId;
        this.dailyRate = dailyRate;
        this.hourlyRate = hourlyRate;
        this.monthlyRate = monthlyRate;
        this.kmExceedRate = kmExceedRate;
        this.includedMileage = includedMileage;
        this.chargeSummary = chargeSummary;

    }

    public QuoteCalculateCharge getQuoteCalculateCharge() {
        return quoteCalculateCharge;
    }

    public void setQuoteCalculateCharge(QuoteCalculateCharge quoteCalculateCharge) {
        this.quoteCalculateCharge = quoteCalculateCharge;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ChargeSummaryDTO> getChargeSummaryDTO() {
        return chargeSummaryDTO;
    }

    public void setChargeSummaryDTO(List<ChargeSummaryDTO> chargeSummaryDTO) {
        this.chargeSummaryDTO = chargeSummaryDTO;
    }

    /**
     * May return null for a JSON quote without RateId; unboxing that into an int would throw
     * NullPointerException.
     */
    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    public Double getDailyRate() {
        return dailyRate;
    }

    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    /**
     * Returns the stored list itself, like getChargeSummaryDTO; it is null unless set by JSON or
     * the setter.
     */
    public List<Integer> getRateOptionsIds() {
        return rateOptionsIds;
    }

    public void setRateOptionsIds(List<Integer> rateOptionsIds) {
        this.rateOptionsIds = rateOptionsIds;
    }

    public void setDailyRate(Double dailyRate) {
        this.dailyRate = dailyRate;

    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(Double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public Double getWeeklyRate() {
        return weeklyRate;
    }

    public void setWeeklyRate(Double weeklyRate) {
        this.weeklyRate = weeklyRate;
    }

    public Double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(Double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public Double getKmExceedRate() {
        return kmExceedRate;
    }

    public void setKmExceedRate(Double kmExceedRate) {
        this.kmExceedRate = kmExceedRate;
    }

    public Double getIncludedMileage() {
        return includedMileage;
    }

    public void setIncludedMileage(Double includedMileage) {
        this.includedMileage = includedMileage;
    }

    public Double getMinuteRate() {
        return minuteRate;
    }

    public void setMinuteRate(Double minuteRate) {
        this.minuteRate = minuteRate;
    }

    /**
     * Accessor names repeat the field name verbatim after get/set, including its lower-case k.
     */
    public Double getkMAllowedDaily() {
        return kMAllowedDaily;
    }

    public void setkMAllowedDaily(Double kMAllowedDaily) {
        this.kMAllowedDaily = kMAllowedDaily;
    }

    public Double getkMAllowedWeekly() {
        return kMAllowedWeekly;
    }

    public void setkMAllowedWeekly(Double kMAllowedWeekly) {
        this.kMAllowedWeekly = kMAllowedWeekly;
    }

    public Double getkMAllowedMonthly() {
        return kMAllowedMonthly;
    }

    public void setkMAllowedMonthly(Double kMAllowedMonthly) {
        this.kMAllowedMonthly = kMAllowedMonthly;
    }

    public Double getExtraDailyRate() {
        return extraDailyRate;
    }

    public void setExtraDailyRate(Double extraDailyRate) {
        this.extraDailyRate = extraDailyRate;
    }

    public Double getFuel() {
        return fuel;
    }

    public void setFuel(Double fuel) {
        this.fuel = fuel;
    }

    public Double getPropane() {
        return propane;
    }

    public void setPropane(Double propane) {
        this.propane = propane;
    }

    public Double getHourlyRateWithTaxes() {
        return hourlyRateWithTaxes;
    }

    public void setHourlyRateWithTaxes(Double hourlyRateWithTaxes) {
        this.hourlyRateWithTaxes = hourlyRateWithTaxes;
    }

    public Double getDailyRateWithTaxes() {
        return dailyRateWithTaxes;
    }

    public void setDailyRateWithTaxes(Double dailyRateWithTaxes) {
        this.dailyRateWithTaxes = dailyRateWithTaxes;
    }

    public Double getWeeklyRateWithTaxes() {
        return weeklyRateWithTaxes;
    }

    public void setWeeklyRateWithTaxes(Double weeklyRateWithTaxes) {
        this.weeklyRateWithTaxes = weeklyRateWithTaxes;
    }

    public Double getMonthlyRateWithTaxes() {
        return monthlyRateWithTaxes;
    }

    public void setMonthlyRateWithTaxes(Double monthlyRateWithTaxes) {
        this.monthlyRateWithTaxes = monthlyRateWithTaxes;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }
}
