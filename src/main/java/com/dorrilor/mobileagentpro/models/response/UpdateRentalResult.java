/*
 * Gson model of the reply to a rental update: the RA number and rental id, the new and previous
 * totals, a DeferaceBalance figure and a nested QuoteCalculateDTO. The amounts are boxed Doubles,
 * so an absent value can be told apart from zero. getTotalAmount and getOldTotalAmount turn null
 * into 0 for callers, while getDeferaceBalance returns the raw value, which may be null.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateRentalResult
{
    @SerializedName("RANumber")
    @Expose
    private String rANumber;

    @SerializedName("RentalId")
    @Expose
    private Integer rentalId;

    /**
     * Boxed so Gson can leave it null when the key is missing; the getter below still never
     * returns null.
     */
    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;

    @SerializedName("OldTotalAmount")
    @Expose
    private Double oldTotalAmount;

    @SerializedName("DeferaceBalance")
    @Expose
    private Double deferaceBalance;

    @SerializedName("QuoteCalculateDTO")
    @Expose
    private QuoteCalculateDTO quoteCalculateDTO;

    public String getRANumber()
    {
        return rANumber;
    }

    public void setRANumber(String rANumber)
    {
        this.rANumber = rANumber;
    }

    public Integer getRentalId()
    {
        return rentalId;
    }

    public void setRentalId(Integer rentalId)
    {
        this.rentalId = rentalId;
    }

    /**
     * Returns 0 when TotalAmount was absent from the JSON or set to null.
     */
    public double getTotalAmount()
    {
        return totalAmount != null ? totalAmount : 0d;
    }

    public void setTotalAmount(Double totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    /**
     * Returns 0 like getTotalAmount when OldTotalAmount is null.
     */
    public double getOldTotalAmount()
    {
        return oldTotalAmount != null ? oldTotalAmount : 0d;
    }

    public void setOldTotalAmount(Double oldTotalAmount)
    {
        this.oldTotalAmount = oldTotalAmount;
    }

    /**
     * Unlike the two totals, this returns the boxed value, so a caller that unboxes a null result
     * gets a NullPointerException.
     */
    public Double getDeferaceBalance()
    {
        return deferaceBalance;
    }

    public void setDeferaceBalance(Double deferaceBalance)
    {
        this.deferaceBalance = deferaceBalance;
    }

    public QuoteCalculateDTO getQuoteCalculateDTO()
    {
        return quoteCalculateDTO;
    }

    public void setQuoteCalculateDTO(QuoteCalculateDTO quoteCalculateDTO)
    {
        this.quoteCalculateDTO = quoteCalculateDTO;
    }
}
