/*
 * Gson model of one tax entry: id, name and code, hourly and daily rates, an integer Rate, a
 * calculation type string, a memo and default and mandatory flags. The two rate fields are
 * primitive doubles, so a missing key leaves them at 0.0, while the boxed Integer and Boolean
 * fields stay null when absent. Their setters take Integer and widen it to double, so a rate set
 * through them has no fractional part.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tax
{
    @SerializedName("TaxId")
    @Expose
    private Integer taxId;

    @SerializedName("TaxName")
    @Expose
    private String taxName;

    @SerializedName("TaxCode")
    @Expose
    private String taxCode;

    @SerializedName("HourlyRate")
    @Expose
    private double hourlyRate;

    @SerializedName("DailyRate")
    @Expose
    private double dailyRate;

    /**
     * Boxed Boolean, so callers must check for null before unboxing, because a missing IsDefault
     * key leaves it null.
     */
    @SerializedName("IsDefault")
    @Expose
    private Boolean isDefault;

    /**
     * Boxed Integer, so it is null when Rate is absent, unlike the two double rates above, which
     * default to 0.0.
     */
    @SerializedName("Rate")
    @Expose
    private Integer rate;

    @SerializedName("CalculationType")
    @Expose
    private String calculationType;

    @SerializedName("Memo")
    @Expose
    private String memo;

    @SerializedName("IsMandatory")
    @Expose
    private Boolean isMandatory;

    public Integer getTaxId()
    {
        return taxId;
    }

    public void setTaxId(Integer taxId)
    {
        this.taxId = taxId;
    }

    public String getTaxName()
    {
        return taxName;
    }

    public void setTaxName(String taxName)
    {
        this.taxName = taxName;
    }

    public String getTaxCode()
    {
        return taxCode;
    }

    public void setTaxCode(String taxCode)
    {
        this.taxCode = taxCode;
    }

    public double getHourlyRate()
    {
        return hourlyRate;
    }

    /**
     * Unboxes and widens, so setHourlyRate(12) stores 12.0; a null argument throws
     * NullPointerException during unboxing, and setDailyRate behaves the same.
     */
    public void setHourlyRate(Integer hourlyRate)
    {
        this.hourlyRate = hourlyRate;
    }

    public double getDailyRate()
    {
        return dailyRate;
    }

    public void setDailyRate(Integer dailyRate)
    {
        this.dailyRate = dailyRate;
    }

    public Boolean getIsDefault()
    {
        return isDefault;
    }

    public void setIsDefault(Boolean isDefault)
    {
        this.isDefault = isDefault;
    }

    public Integer getRate()
    {
        return rate;
    }

    public void setRate(Integer rate)
    {
        this.rate = rate;
    }

    public String getCalculationType()
    {
        return calculationType;
    }

    public void setCalculationType(String calculationType)
    {
        this.calculationType = calculationType;
    }

    public String getMemo()
    {
        return memo;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    public Boolean getIsMandatory()
    {
        return isMandatory;
    }

    public void setIsMandatory(Boolean isMandatory)
    {
        this.isMandatory = isMandatory;
    }
}
