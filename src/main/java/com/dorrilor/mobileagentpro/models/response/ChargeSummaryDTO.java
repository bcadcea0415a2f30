package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One printed line of a charges summary: the charge, its rate, its tax and its total, as text.
 */
public class ChargeSummaryDTO implements Parcelable {

    /**
     * All four values are display text. Any sum or comparison needs parsing first, and any of them
     * may be null.
     */
    @SerializedName("Charge")
    @Expose
    private String charge;
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("Tax")
    @Expose
    private String tax;
    @SerializedName("Total")
    @Expose
    private String total;

    public ChargeSummaryDTO() {
    }

    /**
     * Reads the four strings in the order writeToParcel writes them: charge, rate, tax, total.
     * Reordering one side only swaps values without any error.
     */
    protected ChargeSummaryDTO(Parcel in) {
        charge = in.readString();
        rate = in.readString();
        tax = in.readString();
        total = in.readString();
    }

    public static final Creator<ChargeSummaryDTO> CREATOR = new Creator<ChargeSummaryDTO>() {
        @Override
        public ChargeSummaryDTO createFromParcel(Parcel in) {
            return new ChargeSummaryDTO(in);
        }

        @Override
        public ChargeSummaryDTO[] newArray(int size) {
            return new ChargeSummaryDTO[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(charge);
        dest.writeString(rate);
        dest.writeString(tax);
        dest.writeString(total);
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
