/*
 * Gson model of the reply to a reservation update: the reservation number and id, the new and old
 * totals, DeferaceBalance and a nested QuoteCalculateDTO. Its three amounts are primitive doubles,
 * so a missing key reads as 0.0 and cannot be told apart from a real zero, unlike the boxed
 * amounts in UpdateRentalResult.
 */
package com.dorrilor.mobileagentpro.models.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateReservationResult
{
    @SerializedName("ResNumber")
    @Expose
    private String resNumber;

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;

    @SerializedName("TotalAmount")
    @Expose
    private double totalAmount;

    @SerializedName("OldTotalAmount")
    @Expose
    private double oldTotalAmount;

    @SerializedName("DeferaceBalance")
    @Expose
    private double deferaceBalance;

    @SerializedName("QuoteCalculateDTO")
    @Expose
    private QuoteCalculateDTO quoteCalculateDTO;

    public String getResNumber()
    {
        return resNumber;
    }

    public void setResNumber(String RANumber)
    {
        this.resNumber = RANumber;
    }

    public Integer getReservationId()
    {
        return reservationId;
    }

    public void setReservationId(Integer reservationId)
    {
        this.reservationId = reservationId;
    }

    public double getTotalAmount()
    {
        return totalAmount;
    }

    /**
     * Takes an Integer and widens it, so setTotalAmount(150) stores 150.0 and no fractional amount
     * can be set this way; a null argument throws NullPointerException on unboxing. The old-total
     * and balance setters below behave the same.
     */
    public void setTotalAmount(Integer totalAmount)
    {
        this.totalAmount = totalAmount;
    }

    public double getOldTotalAmount()
    {
        return oldTotalAmount;
    }

    public void setOldTotalAmount(Integer oldTotalAmount)
    {
        this.oldTotalAmount = oldTotalAmount;
    }

    public double getDeferaceBalance()
    {
        return deferaceBalance;
    }

    public void setDeferaceBalance(Integer deferaceBalance)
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
