/*
 * Holds one vehicle type together with a single rate: passenger, luggage and door counts, hourly
 * to monthly prices, kilometre allowances and charges, fuel and propane values, and a rate code.
 * It has no Gson annotations and is built through the constructor or rebuilt from an Android
 * Parcel. writeToParcel and the Parcel constructor must keep one shared field order, and that
 * order differs from the constructor's argument order. rateOptionsIds is the one field left out of
 * the Parcel, so a copy rebuilt through CREATOR has it null.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VehicleTypeRate implements Parcelable {
    /**
     * The numeric fields are primitives, so a value never set is 0 or 0.0 rather than null. Only
     * the three Strings and rateOptionsIds can be null.
     */
    private int vehicleTypeId;
    private String vehicleTypeName;
    /**
     * A stored image string whose accessors keep the field name as it stands, giving
     * getGetVehicleTypeImage and setGetVehicleTypeImage.
     */
    private String getVehicleTypeImage;
    private int numPassenger;
    private int numLuggage;
    private int numDoors;
    private int rateId;
    private double dailyRate;
    private double hourlyRate;
    private double weeklyRate;
    private double monthlyRate;
    private double kmExceedRate;
    private double kMAllowedDaily;
    private double kMAllowedWeekly;
    private double kMAllowedMonthly;
    private double extraDailyRate;
    private double fuel;
    private double propane;
    private double includedMileage;

    private String rateCode;


    /**
     * Set only through the constructor and setRateOptionsIds. It is not parcelled, so it stays
     * null after unmarshalling even when the sender's list held entries.
     */
    private List<Integer> rateOptionsIds = null;

    /**
     * rateCode is the eighth argument, right after rateId, with the doubles after it. Callers must
     * keep this order, because many neighbouring parameters share the double type and a swap would
     * still compile.
     */
    public VehicleTypeRate(int vehicleTypeId, String vehicleTypeName, String getVehicleTypeImage,
                           int numPassenger, int numLuggage, int numDoors, int rateId, String rateCode,
                           double dailyRate, double hourlyRate, double weeklyRate, double monthlyRate,
                           double kmExceedRate, double kMAllowedDaily, double kMAllowedWeekly,
                           double kMAllowedMonthly, double extraDailyRate, double fuel,
                           double propane, double includedMileage, List<Integer> rateOptionsIds) {
        this.vehicleTypeId = vehicleTypeId;
        this.vehicleTypeName = vehicleTypeName;
        this.getVehicleTypeImage = getVehicleTypeImage;
        this.numPassenger = numPassenger;
        this.numLuggage = numLuggage;
        this.numDoors = numDoors;
        this.rateId = rateId;
        this.rateCode = rateCode;
        this.dailyRate = dailyRate;
        this.hourlyRate = hourlyRate;
        this.weeklyRate = weeklyRate;
        this.monthlyRate = monthlyRate;
        this.kmExceedRate = kmExceedRate;
        this.kMAllowedDaily = kMAllowedDaily;
        this.kMAllowedWeekly = kMAllowedWeekly;
        this.kMAllowedMonthly = kMAllowedMonthly;
        this.extraDailyRate = extraDailyRate;
        this.fuel = fuel;
        this.propane = propane;
        this.includedMileage = includedMileage;
        this.rateOptionsIds = rateOptionsIds;
    }

    /**
     * Reads the five ints and two strings, then the doubles, with includedMileage placed right
     * after kmExceedRate and before the three kMAllowed values, and rateCode last. This sequence
     * must stay identical to writeToParcel: the values carry no tags, so one shifted read
     * misassigns every later value.
     */
    protected VehicleTypeRate(Parcel in) {
        vehicleTypeId = in.readInt();
        vehicleTypeName = in.readString();
        getVehicleTypeImage = in.readString();
        numPassenger = in.readInt();
        numLuggage = in.readInt();
        numDoors = in.readInt();
        rateId = in.readInt();
        dailyRate = in.readDouble();
        hourlyRate = in.readDouble();
        weeklyRate = in.readDouble();
        monthlyRate = in.readDouble();
        kmExceedRate = in.readDouble();
        includedMileage = in.readDouble();
        kMAllowedDaily = in.readDouble();
        kMAllowedWeekly = in.readDouble();
        kMAllowedMonthly = in.readDouble();
        extraDailyRate = in.readDouble();
        fuel = in.readDouble();
        propane = in.readDouble();
        // rateCode is read last here even though it is the eighth constructor argument. Moving it
        // in this method but not in writeToParcel would break reading.
        rateCode = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild VehicleTypeRate objects and arrays from a
     * Parcel.
     */
    public static final Creator<VehicleTypeRate> CREATOR = new Creator<VehicleTypeRate>() {
        @Override
        public VehicleTypeRate createFromParcel(Parcel in) {
            return new VehicleTypeRate(in);
        }

        @Override
        public VehicleTypeRate[] newArray(int size) {
            return new VehicleTypeRate[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is not consulted. Every call writes the same fixed sequence of 20
        // values, one for each field except rateOptionsIds.
        parcel.writeInt(vehicleTypeId);
        parcel.writeString(vehicleTypeName);
        parcel.writeString(getVehicleTypeImage);
        parcel.writeInt(numPassenger);
        parcel.writeInt(numLuggage);
        parcel.writeInt(numDoors);
        parcel.writeInt(rateId);
        parcel.writeDouble(dailyRate);
        parcel.writeDouble(hourlyRate);
        parcel.writeDouble(weeklyRate);
        parcel.writeDouble(monthlyRate);
        parcel.writeDouble(kmExceedRate);
        // includedMileage sits here, out of its declaration order, to match the read at the same
        // position in the Parcel constructor.
        parcel.writeDouble(includedMileage);
        parcel.writeDouble(kMAllowedDaily);
        parcel.writeDouble(kMAllowedWeekly);
        parcel.writeDouble(kMAllowedMonthly);
        parcel.writeDouble(extraDailyRate);
        parcel.writeDouble(fuel);
        parcel.writeDouble(propane);
        parcel.writeString(rateCode);
    }

    /**
     * Each setter and getter touches a single field and recomputes nothing else, so changing
     * dailyRate, for example, leaves weeklyRate and monthlyRate as they were.
     */
    public void setVehicleTypeId(int vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public void setGetVehicleTypeImage(String getVehicleTypeImage) {
        this.getVehicleTypeImage = getVehicleTypeImage;
    }

    public void setRateId(int rateId) {
        this.rateId = rateId;
    }

    public void setDailyRate(double dailyRate) {
        this.dailyRate = dailyRate;
    }


    public void setIncludedMileage(double includedMileage) {
        this.includedMileage = includedMileage;
    }

    public int getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getGetVehicleTypeImage() {
        return getVehicleTypeImage;
    }

    public int getRateId() {
        return rateId;
    }

    public double getDailyRate() {
        return dailyRate;
    }

    public double getIncludedMileage() {
        return includedMileage;
    }

    public List<Integer> getRateOptionsIds() {
        return rateOptionsIds;
    }

    public void setRateOptionsIds(List<Integer> rateOptionsIds) {
        this.rateOptionsIds = rateOptionsIds;
    }

    public int getNumPassenger() {
        return numPassenger;
    }

    public void setNumPassenger(int numPassenger) {
        this.numPassenger = numPassenger;
    }

    public int getNumLuggage() {
        return numLuggage;
    }

    public void setNumLuggage(int numLuggage) {
        this.numLuggage = numLuggage;
    }

    public int getNumDoors() {
        return numDoors;
    }

    public void setNumDoors(int numDoors) {
        this.numDoors = numDoors;
    }

    public double getHourlyRate() {
        return hourlyRate;
    }

    public void setHourlyRate(double hourlyRate) {
        this.hourlyRate = hourlyRate;
    }

    public double getWeeklyRate() {
        return weeklyRate;
    }

    public void setWeeklyRate(double weeklyRate) {
        this.weeklyRate = weeklyRate;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(double monthlyRate) {
        this.monthlyRate = monthlyRate;
    }

    public double getKmExceedRate() {
        return kmExceedRate;
    }

    public void setKmExceedRate(double kmExceedRate) {
        this.kmExceedRate = kmExceedRate;
    }

    public double getkMAllowedDaily() {
        return kMAllowedDaily;
    }

    public void setkMAllowedDaily(double kMAllowedDaily) {
        this.kMAllowedDaily = kMAllowedDaily;
    }

    public double getkMAllowedWeekly() {
        return kMAllowedWeekly;
    }

    public void setkMAllowedWeekly(double kMAllowedWeekly) {
        this.kMAllowedWeekly = kMAllowedWeekly;
    }

    public double getkMAllowedMonthly() {
        return kMAllowedMonthly;
    }

    public void setkMAllowedMonthly(double kMAllowedMonthly) {
        this.kMAllowedMonthly = kMAllowedMonthly;
    }

    public double getExtraDailyRate() {
        return extraDailyRate;
    }

    public void setExtraDailyRate(double extraDailyRate) {
        this.extraDailyRate = extraDailyRate;
    }

    public double getFuel() {
        return fuel;
    }

    public void setFuel(double fuel) {
        this.fuel = fuel;
    }

    public double getPropane() {
        return propane;
    }

    public void setPropane(double propane) {
        this.propane = propane;
    }

    public String getRateCode() {
        return rateCode;
    }

    public void setRateCode(String rateCode) {
        this.rateCode = rateCode;
    }
}
