/*
 * Holds the result of a quote calculation. It carries a nested charge object, a list of charge
 * summaries, a rate id and many nullable rate, mileage, fuel and tax-inclusive figures. It also
 * holds a summary string, a list of option ids and a three-state company-rate flag. Gson fills
 * each field from the JSON key named in its @SerializedName. For passing between Android
 * components, writeToParcel writes every field in one fixed order, and the protected constructor,
 * reached through CREATOR, reads them back in exactly that order. Each nullable number is preceded
 * by a one-byte presence marker.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Every field is a boxed type or an object reference, so any value missing from the JSON stays
 * null rather than taking a primitive default; the parcel code below keeps that null through a
 * round trip.
 */
public class QuoteCalculateDTO implements Parcelable {
    @Expose
    @SerializedName("QuoteCalculateCharge")
    private QuoteCalculateCharge quoteCalculateCharge;
    @Expose
    @SerializedName("ChargeSummaryDTO")
    private List<ChargeSummaryDTO> chargeSummaryDTO;
    @Expose
    @SerializedName("RateId")
    private Integer rateId;
    @Expose
    @SerializedName("DailyRate")
    private Double dailyRate;
    @Expose
    @SerializedName("HourlyRate")
    private Double hourlyRate;
    @Expose
    @SerializedName("KmExceedRate")
    private Double kmExceedRate;
    @Expose
    @SerializedName("IncludedMileage")
    private Double includedMileage;
    @Expose
    @SerializedName("ChargeSummary")
    private String chargeSummary;
    /**
     * Unlike its siblings, this JSON key starts with a lowercase letter, so the exact spelling
     * must be kept when matching the response.
     */
    @Expose
    @SerializedName("rateOptionsIds")
    private List<Integer> rateOptionsIds;
    @Expose
    @SerializedName("IsCompanyRate")
    private Boolean isCompanyRate;
    @Expose
    @SerializedName("WeeklyRate")
    private Double weeklyRate;
    @Expose
    @SerializedName("MonthlyRate")
    private Double monthlyRate;
    @Expose
    @SerializedName("MinuteRate")
    private Double minuteRate;
    @Expose
    @SerializedName("KMAllowedDaily")
    private Double kMAllowedDaily;
    @Expose
    @SerializedName("KMAllowedWeekly")
    private Double kMAllowedWeekly;
    @Expose
    @SerializedName("KMAllowedMonthly")
    private Double kMAllowedMonthly;
    @Expose
    @SerializedName("ExtraDailyRate")
    private Double extraDailyRate;
    @Expose
    @SerializedName("Fuel")
    private Double fuel;
    @Expose
    @SerializedName("Propane")
    private Double propane;
    @Expose
    @SerializedName("HourlyRateWithTaxes")
    private Double hourlyRateWithTaxes;
    @Expose
    @SerializedName("DailyRateWithTaxes")
    private Double dailyRateWithTaxes;
    @Expose
    @SerializedName("WeeklyRateWithTaxes")
    private Double weeklyRateWithTaxes;
    @Expose
    @SerializedName("MonthlyRateWithTaxes")
    private Double monthlyRateWithTaxes;

    /**
     * Rebuilds an instance from a parcel by reading fields in the same order writeToParcel wrote
     * them; adding, removing or reordering a field in one method without the other shifts every
     * later read and corrupts the values. For example, a null rateId arrives as a single 0 byte
     * with no int after it, while rateId 42 arrives as byte 1 followed by the int 42.
     */
    protected QuoteCalculateDTO(Parcel in) {
        // Uses the nested type's class loader so the framework can instantiate it; a null written
        // by writeParcelable comes back as null.
        quoteCalculateCharge = in.readParcelable(QuoteCalculateCharge.class.getClassLoader());
        // Pairs with writeTypedList; a null list written there is read back as null, not as an
        // empty list.
        chargeSummaryDTO = in.createTypedArrayList(ChargeSummaryDTO.CREATOR);
        // Marker byte 0 means the value was null and nothing else was written for it, so no int
        // may be read in that case; byte 1 means an int follows.
        if (in.readByte() == 0) {
            rateId = null;
        } else {
            rateId = in.readInt();
        }
        if (in.readByte() == 0) {
            dailyRate = null;
        } else {
            dailyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            hourlyRate = null;
        } else {
            hourlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            kmExceedRate = null;
        } else {
            kmExceedRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            includedMileage = null;
        } else {
            includedMileage = in.readDouble();
        }
        // Read between the fifth nullable double and the option list, matching the write order; a
        // null string round-trips as null.
        chargeSummary = in.readString();
        // Pairs with writeList; the elements come back as the Integer objects that were written,
        // and a null list stays null.
        rateOptionsIds = in.readArrayList(Integer.class.getClassLoader());
        // 0 = null, 1 = true, 2 = false
        byte tmpIsCompanyRate = in.readByte();
        // A byte of 2, or any value other than 0 and 1, decodes to false.
        isCompanyRate = tmpIsCompanyRate == 0 ? null : tmpIsCompanyRate == 1;
        // From here to the end every nullable double uses the same marker-then-value layout, in
        // the order weekly, monthly, minute, the three allowed-mileage fields, extra daily, fuel,
        // propane, then the four tax-inclusive rates.
        if (in.readByte() == 0) {
            weeklyRate = null;
        } else {
            weeklyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            monthlyRate = null;
        } else {
            monthlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            minuteRate = null;
        } else {
            minuteRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            kMAllowedDaily = null;
        } else {
            kMAllowedDaily = in.readDouble();
        }
        if (in.readByte() == 0) {
            kMAllowedWeekly = null;
        } else {
            kMAllowedWeekly = in.readDouble();
        }
        if (in.readByte() == 0) {
            kMAllowedMonthly = null;
        } else {
            kMAllowedMonthly = in.readDouble();
        }
        if (in.readByte() == 0) {
            extraDailyRate = null;
        } else {
            extraDailyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            fuel = null;
        } else {
            fuel = in.readDouble();
        }
        if (in.readByte() == 0) {
            propane = null;
        } else {
            propane = in.readDouble();
        }
        if (in.readByte() == 0) {
            hourlyRateWithTaxes = null;
        } else {
            hourlyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            dailyRateWithTaxes = null;
        } else {
            dailyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            weeklyRateWithTaxes = null;
        } else {
            weeklyRateWithTaxes = in.readDouble();
        }
        if (in.readByte() == 0) {
            monthlyRateWithTaxes = null;
        } else {
            monthlyRateWithTaxes = in.readDouble();
        }
    }

    /**
     * Required by the Parcelable contract; the framework calls createFromParcel to rebuild one
     * object and newArray when it unparcels an array of them.
     */
    public static final Creator<QuoteCalculateDTO> CREATOR = new Creator<QuoteCalculateDTO>() {
        @Override
        public QuoteCalculateDTO createFromParcel(Parcel in) {
            return new QuoteCalculateDTO(in);
        }

        @Override
        public QuoteCalculateDTO[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null; the framework fills
            // them.
            return new QuoteCalculateDTO[size];
        }
    };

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

    /**
     * May return null when the response had no RateId, so callers that unbox to int must check
     * first.
     */
    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    /**
     * May be null when the JSON omitted the value; a null rate and a rate of 0.0 are distinct
     * states here and survive parcelling as such.
     */
    public Double getDailyRate() {
        return dailyRate;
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

    public String getChargeSummary() {
        return chargeSummary;
    }

    public void setChargeSummary(String chargeSummary) {
        this.chargeSummary = chargeSummary;
    }

    public List<Integer> getRateOptionsIds() {
        return rateOptionsIds;
    }

    public void setRateOptionsIds(List<Integer> rateOptionsIds) {
        this.rateOptionsIds = rateOptionsIds;
    }

    /**
     * Returns the boxed three-state flag, so null means the response did not say; unboxing it
     * directly in a condition would throw when it is null.
     */
    public Boolean getCompanyRate() {
        return isCompanyRate;
    }

    /**
     * Accepts null, which writeToParcel encodes as byte 0 and the constructor decodes back to
     * null.
     */
    public void setCompanyRate(Boolean companyRate) {
        isCompanyRate = companyRate;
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

    public Double getMinuteRate() {
        return minuteRate;
    }

    public void setMinuteRate(Double minuteRate) {
        this.minuteRate = minuteRate;
    }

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


    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; both methods must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Passes the caller's flags through to the nested object's own writeToParcel.
        dest.writeParcelable(quoteCalculateCharge, flags);
        // Writes a length and then each summary through its own writeToParcel; a null list is
        // written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(chargeSummaryDTO);
        // Writes presence byte 0 for null with nothing after it, or byte 1 followed by the int, so
        // the reader knows whether to consume four more bytes.
        if (rateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateId);
        }
        // The same marker layout applies to each nullable double, with byte 1 followed by an
        // eight-byte double.
        if (dailyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dailyRate);
        }
        if (hourlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRate);
        }
        if (kmExceedRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(kmExceedRate);
        }
        if (includedMileage == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(includedMileage);
        }
        // Written here, after the first five nullable numbers and before the option list, so the
        // reader finds it at the same position.
        dest.writeString(chargeSummary);
        // Writes each Integer with its own type tag, which readArrayList uses to restore the
        // elements.
        dest.writeList(rateOptionsIds);
        // Encodes the three states in one byte: null gives 0, true gives 1 and false gives 2. For
        // example, Boolean.FALSE passes the null check, fails the true check and is written as 2,
        // which the constructor reads back as false.
        dest.writeByte((byte) (isCompanyRate == null ? 0 : isCompanyRate ? 1 : 2));
        if (weeklyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weeklyRate);
        }
        if (monthlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(monthlyRate);
        }
        if (minuteRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(minuteRate);
        }
        if (kMAllowedDaily == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(kMAllowedDaily);
        }
        if (kMAllowedWeekly == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(kMAllowedWeekly);
        }
        if (kMAllowedMonthly == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(kMAllowedMonthly);
        }
        if (extraDailyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(extraDailyRate);
        }
        if (fuel == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(fuel);
        }
        if (propane == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(propane);
        }
        if (hourlyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRateWithTaxes);
        }
        if (dailyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dailyRateWithTaxes);
        }
        if (weeklyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(weeklyRateWithTaxes);
        }
        // Written last, matching the constructor's last read; a new field should be appended at
        // the end of both methods so that older field positions do not move.
        if (monthlyRateWithTaxes == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(monthlyRateWithTaxes);
        }
    }
}
