/*
 * Holds a set of rental rates and distance allowances as nullable Doubles, mapped to JSON keys for
 * Gson, and implements Parcelable so Android can flatten it into a Parcel and rebuild it.
 * writeToParcel and the Parcel constructor form a pair: each field goes out as a presence byte,
 * followed by its double only when not null, and comes back in the same fixed order. Any field
 * added, removed or moved must change both methods in step, or later reads land on the wrong
 * values. The getters and setters expose the fields without checks.
 */
package com.dorrilor.mobileagentpro.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RateValues implements Parcelable {

    /**
     * Every field is a boxed Double, so a missing JSON key or a parcel flag of 0 stays null rather
     * than becoming 0.0.
     */
    @SerializedName("MinuteRate")
    @Expose
    private Double minuteRate;
    @SerializedName("HourlyRate")
    @Expose
    private Double hourlyRate;
    @SerializedName("DailyRate")
    @Expose
    private Double dailyRate;
    @SerializedName("WeeklyRate")
    @Expose
    private Double weeklyRate;
    @SerializedName("MonthlyRate")
    @Expose
    private Double monthlyRate;
    @SerializedName("KMAllowedDaily")
    @Expose
    private Double kMAllowedDaily;
    @SerializedName("KMAllowedWeekly")
    @Expose
    private Double kMAllowedWeekly;
    @SerializedName("KMAllowedMonthly")
    @Expose
    private Double kMAllowedMonthly;
    @SerializedName("KMExceed")
    @Expose
    private Double kMExceed;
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
     * Sets every field except minuteRate, which stays null until setMinuteRate is called.
     * Arguments are stored as given, nulls included.
     */
    public RateValues(Double hourlyRate, Double dailyRate, Double weeklyRate, Double monthlyRate, Double kMAllowedDaily, Double kMAllowedWeekly, Double kMAllowedMonthly, Double kMExceed, Double extraDailyRate, Double fuel, Double propane) {
        this.hourlyRate = hourlyRate;
        this.dailyRate = dailyRate;
        this.weeklyRate = weeklyRate;
        this.monthlyRate = monthlyRate;
        this.kMAllowedDaily = kMAllowedDaily;
        this.kMAllowedWeekly = kMAllowedWeekly;
        this.kMAllowedMonthly = kMAllowedMonthly;
        this.kMExceed = kMExceed;
        this.extraDailyRate = extraDailyRate;
        this.fuel = fuel;
        this.propane = propane;
    }

    /**
     * Reads the fields in the order writeToParcel wrote them: a flag byte of 0 means the field was
     * null and no double follows, any other byte means a double follows. For example, a parcel
     * holding 0, then 1 and 12.5, gives minuteRate null and hourlyRate 12.5, and leaves the read
     * position at dailyRate's flag.
     */
    protected RateValues(Parcel in) {
        if (in.readByte() == 0) {
            minuteRate = null;
        } else {
            minuteRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            hourlyRate = null;
        } else {
            hourlyRate = in.readDouble();
        }
        if (in.readByte() == 0) {
            dailyRate = null;
        } else {
            dailyRate = in.readDouble();
        }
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
            kMExceed = null;
        } else {
            kMExceed = in.readDouble();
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
    }

    /**
     * Android rebuilds instances through this static CREATOR, which must stay public, static and
     * named CREATOR for the framework to find it.
     */
    public static final Creator<RateValues> CREATOR = new Creator<RateValues>() {
        @Override
        public RateValues createFromParcel(Parcel in) {
            return new RateValues(in);
        }

        @Override
        public RateValues[] newArray(int size) {
            return new RateValues[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve entries in a fixed order: flag 1 plus the double, or flag 0 alone for null.
     * flags is not read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The null check comes first because writeDouble unboxes its argument, and unboxing a null
        // Double throws NullPointerException.
        if (minuteRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(minuteRate);
        }
        if (hourlyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(hourlyRate);
        }
        if (dailyRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(dailyRate);
        }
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
        if (kMExceed == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(kMExceed);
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
    }

    /**
     * Returns null when the value was absent from the JSON or the parcel, or was never set;
     * callers must check before unboxing.
     */
    public Double getMinuteRate() {
        return minuteRate;
    }

    public void setMinuteRate(Double minuteRate) {
        this.minuteRate = minuteRate;
    }

    public Double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(Double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public Double getDailyRate() {
        return dailyRate;
    }

    public void setDailyRate(Double dailyRate) {
        this.dailyRate = dailyRate;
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

    public Double getkMExceed() {
        return kMExceed;
    }

    public void setkMExceed(Double kMExceed) {
        this.kMExceed = kMExceed;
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
}
