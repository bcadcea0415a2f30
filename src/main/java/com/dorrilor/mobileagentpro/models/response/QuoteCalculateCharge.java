/*
 * Carries the money totals of a quote calculation, filled by Gson from JSON and passable between
 * Android components as a Parcelable. Gson binds each field by its @SerializedName key; the totals
 * are primitive doubles, so a missing key leaves 0.0. writeToParcel writes the eight totals in a
 * fixed order and the Parcel constructor reads them back in that same order. The
 * quoteCalculateOptions list is not written, so an instance rebuilt from a parcel has a null list.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuoteCalculateCharge implements Parcelable {
    /**
     * Per-option breakdown from JSON; it is held only in memory and dropped when the object goes
     * through a Parcel.
     */
    @SerializedName("QuoteCalculateOptions")
    @Expose
    private List<QuoteCalculateOption> quoteCalculateOptions;

    @SerializedName("TotalTaxes")
    @Expose
    private double totalTaxes;

    @SerializedName("TotalInsurances")
    @Expose
    private double totalInsurances;

    @SerializedName("TotalMischarges")
    @Expose
    private double totalMischarges;

    @SerializedName("TotalAmount")
    @Expose
    private double totalAmount;

    @SerializedName("TotalTimeAndMileage")
    @Expose
    private double totalTimeAndMileage;

    @SerializedName("TotalBalance")
    @Expose
    private double totalBalance;

    @SerializedName("NetTotal")
    @Expose
    private double netTotal;

    @SerializedName("SubTotal")
    @Expose
    private double subTotal;

    /**
     * The only constructor. It reads the doubles in exactly the order writeToParcel writes them,
     * because a Parcel has no field names; both methods must change together or values land in the
     * wrong fields.
     */
    protected QuoteCalculateCharge(Parcel in) {
        netTotal = in.readDouble();
        subTotal = in.readDouble();
        totalTaxes = in.readDouble();
        totalInsurances = in.readDouble();
        totalMischarges = in.readDouble();
        totalAmount = in.readDouble();
        totalTimeAndMileage = in.readDouble();
        totalBalance = in.readDouble();
    }

    /**
     * Android uses this to rebuild instances from a parcel; newArray returns an array of nulls for
     * the framework to fill.
     */
    public static final Creator<QuoteCalculateCharge> CREATOR = new Creator<QuoteCalculateCharge>() {
        @Override
        public QuoteCalculateCharge createFromParcel(Parcel in) {
            return new QuoteCalculateCharge(in);
        }

        @Override
        public QuoteCalculateCharge[] newArray(int size) {
            return new QuoteCalculateCharge[size];
        }
    };

    public List<QuoteCalculateOption> getQuoteCalculateOptions() {
        return quoteCalculateOptions;
    }

    public void setQuoteCalculateOptions(List<QuoteCalculateOption> quoteCalculateOptions) {
        this.quoteCalculateOptions = quoteCalculateOptions;
    }

    /**
     * Getters return the stored value as is; nothing here checks that the totals add up.
     */
    public double getNetTotal() {
        return netTotal;
    }

    public void setNetTotal(double netTotal) {
        this.netTotal = netTotal;
    }

    public double getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(double subTotal) {
        this.subTotal = subTotal;
    }

    public double getTotalTaxes() {
        return totalTaxes;
    }

    public void setTotalTaxes(double totalTaxes) {
        this.totalTaxes = totalTaxes;
    }

    public double getTotalInsurances() {
        return totalInsurances;
    }

    public void setTotalInsurances(double totalInsurances) {
        this.totalInsurances = totalInsurances;
    }

    public double getTotalMischarges() {
        return totalMischarges;
    }

    public void setTotalMischarges(double totalMischarges) {
        this.totalMischarges = totalMischarges;
    }

    public double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public double getTotalTimeAndMileage() {
        return totalTimeAndMileage;
    }

    public void setTotalTimeAndMileage(double totalTimeAndMileage) {
        this.totalTimeAndMileage = totalTimeAndMileage;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(netTotal);
        parcel.writeDouble(subTotal);
        parcel.writeDouble(totalTaxes);
        parcel.writeDouble(totalInsurances);
        parcel.writeDouble(totalMischarges);
        parcel.writeDouble(totalAmount);
        parcel.writeDouble(totalTimeAndMileage);
        parcel.writeDouble(totalBalance);
    }
}
