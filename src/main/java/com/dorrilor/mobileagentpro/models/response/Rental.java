/*
 * Holds one rental record parsed from a Gson response and lets it travel between Android
 * components as a Parcelable. The @SerializedName keys map JSON properties onto the private
 * fields. The Parcel constructor and writeToParcel work as a pair: they visit the same fields in
 * the same order, writing a presence byte before each nullable Integer or Double and a three-state
 * byte for each Boolean. Beyond plain getters and setters, a group of helpers treats
 * pickUpDateTime and dropOffDateTime as a string of three space-separated tokens: a date, a time
 * and a third token held in am_pm. Each helper reads or rewrites one part and leaves the rest.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Parcelable requires the CREATOR field, writeToParcel and describeContents below. Gson sets the
 * fields by reflection, so the class needs no public constructor; its only constructor reads from
 * a Parcel.
 */
public class Rental implements Parcelable {

    /**
     * Nested response objects such as this one must themselves be Parcelable, because
     * writeToParcel passes them to writeParcelable.
     */
    @SerializedName("Vehicle")
    @Expose
    private Vehicle vehicle;
    @SerializedName("QuoteCalculateDTO")
    @Expose
    private QuoteCalculateDTO quoteCalculateDTO;
    @SerializedName("RentalID")
    @Expose
    private Integer rentalID;
    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;
    @SerializedName("RANumber")
    @Expose
    private String rANumber;
    @SerializedName("PickUpDateTime")
    @Expose
    private String pickUpDateTime;
    @SerializedName("DropOffDateTime")
    @Expose
    private String dropOffDateTime;
    @SerializedName("IsPassed")
    @Expose
    private Boolean isPassed;
    @SerializedName("RentalDate")
    @Expose
    private String rentalDate;
    /**
     * Whole-number amount, unlike totalAmount, which is a Double. Both are nullable and get a
     * presence byte in the parcel.
     */
    @SerializedName("NetRate")
    @Expose
    private Integer netRate;
    @SerializedName("Taxes")
    @Expose
    private String taxes;
    @SerializedName("Insurances")
    @Expose
    private String insurances;
    /**
     * Taxes, insurances and misccharges arrive as strings rather than numbers and are passed
     * through unchanged.
     */
    @SerializedName("Misccharges")
    @Expose
    private String misccharges;

    @SerializedName("TotalAmount")
    @Expose
    private Double totalAmount;
    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;
    @SerializedName("IsCancelled")
    @Expose
    private Boolean isCancelled;
    @SerializedName("IsCheckedOut")
    @Expose
    private Boolean isCheckedOut;
    @SerializedName("IsCheckedIn")
    @Expose
    private Boolean isCheckedIn;
    @SerializedName("IsConfirmed")
    @Expose
    private Boolean isConfirmed;
    @SerializedName("RateId")
    @Expose
    private Integer rateId;
    /**
     * The three rate fields are primitive double, so they are never null. A response without the
     * key leaves 0.0, and the parcel stores them without a presence byte.
     */
    @SerializedName("DailyRate")
    @Expose
    private double dailyRate;
    @SerializedName("WeeklyRate")
    @Expose
    private double weeklyRate;
    @SerializedName("MonthlyRate")
    @Expose
    private double monthlyRate;
    @SerializedName("CustomerId")
    @Expose
    private Integer customerId;
    @SerializedName("CustomerFirstName")
    @Expose
    private String customerFirstName;
    @SerializedName("CustomerLastName")
    @Expose
    private String customerLastName;
    @SerializedName("IsCredit")
    @Expose
    private Boolean isCredit;
    @SerializedName("Memo")
    @Expose
    private String memo;
    @SerializedName("IsBusiness")
    @Expose
    private Boolean isBusiness;
    @SerializedName("Location")
    @Expose
    private Location location;
    @SerializedName("PickUpLocation")
    @Expose
    private PickUpLocation pickUpLocation;
    @SerializedName("DropOffLocation")
    @Expose
    private DropOffLocation dropOffLocation;
    @SerializedName("VehicleType")
    @Expose
    private VehicleType vehicleType;
    @SerializedName("ChargesSummary")
    @Expose
    private String chargesSummary;

    /**
     * The upper-case field names match their JSON keys, and the accessors below keep the same
     * spelling, e.g. getPONumber.
     */
    @SerializedName("PONumber")
    @Expose
    private String PONumber;

    @SerializedName("RONumber")
    @Expose
    private String RONumber;

    @SerializedName("TAMMAuthorizationNumber")
    @Expose
    private String TAMMAuthorizationNumber;

    @SerializedName("authorizedIdVersion")
    @Expose
    private String authorizedIdVersion;

    @SerializedName("CustomerMobileNumber")
    @Expose
    private String customerMobileNumber;

    /**
     * Written to and read from the parcel as the final string.
     */
    @SerializedName("SSN")
    @Expose
    private String ssn;


    /**
     * Rebuilds a Rental from a parcel produced by writeToParcel. Every read must mirror the
     * matching write in type and position, because a Parcel has no field names and one step out of
     * order shifts every later value.
     */
    protected Rental(Parcel in) {
        // Each nested object is read with its own class's loader so the parcel can instantiate
        // that type. A null written by writeParcelable comes back as null.
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        quoteCalculateDTO = in.readParcelable(QuoteCalculateDTO.class.getClassLoader());
        // A leading byte of 0 means the Integer was null and no int follows; any other byte means
        // an int follows.
        if (in.readByte() == 0) {
            rentalID = null;
        } else {
            rentalID = in.readInt();
        }
        if (in.readByte() == 0) {
            reservationId = null;
        } else {
            reservationId = in.readInt();
        }
        rANumber = in.readString();
        pickUpDateTime = in.readString();
        dropOffDateTime = in.readString();
        // Each Boolean uses one byte: 0 for null, 1 for true, 2 for false. Reading 2 makes
        // tmpIsPassed == 1 false, so isPassed becomes false rather than null.
        byte tmpIsPassed = in.readByte();
        isPassed = tmpIsPassed == 0 ? null : tmpIsPassed == 1;
        rentalDate = in.readString();
        // netRate, rateId and customerId reuse this flag scheme; totalAmount uses it too but reads
        // a double instead of an int.
        if (in.readByte() == 0) {
            netRate = null;
        } else {
            netRate = in.readInt();
        }
        taxes = in.readString();
        insurances = in.readString();
        misccharges = in.readString();
        if (in.readByte() == 0) {
            totalAmount = null;
        } else {
            totalAmount = in.readDouble();
        }
        currencyCode = in.readString();
        byte tmpIsCancelled = in.readByte();
        isCancelled = tmpIsCancelled == 0 ? null : tmpIsCancelled == 1;
        byte tmpIsCheckedOut = in.readByte();
        isCheckedOut = tmpIsCheckedOut == 0 ? null : tmpIsCheckedOut == 1;
        byte tmpIsCheckedIn = in.readByte();
        isCheckedIn = tmpIsCheckedIn == 0 ? null : tmpIsCheckedIn == 1;
        byte tmpIsConfirmed = in.readByte();
        isConfirmed = tmpIsConfirmed == 0 ? null : tmpIsConfirmed == 1;
        if (in.readByte() == 0) {
            rateId = null;
        } else {
            rateId = in.readInt();
        }
        // The primitive rates have no presence byte, so three doubles are read back to back.
        this.dailyRate = in.readDouble();
        this.weeklyRate = in.readDouble();
        this.monthlyRate = in.readDouble();
        if (in.readByte() == 0) {
            customerId = null;
        } else {
            customerId = in.readInt();
        }
        customerFirstName = in.readString();
        customerLastName = in.readString();
        byte tmpIsCredit = in.readByte();
        isCredit = tmpIsCredit == 0 ? null : tmpIsCredit == 1;
        memo = in.readString();
        byte tmpIsBusiness = in.readByte();
        isBusiness = tmpIsBusiness == 0 ? null : tmpIsBusiness == 1;
        // The four location and type objects come after all scalar fields, matching their position
        // in writeToParcel.
        location = in.readParcelable(Location.class.getClassLoader());
        pickUpLocation = in.readParcelable(PickUpLocation.class.getClassLoader());
        dropOffLocation = in.readParcelable(DropOffLocation.class.getClassLoader());
        vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        chargesSummary = in.readString();
        PONumber = in.readString();
        RONumber = in.readString();
        TAMMAuthorizationNumber = in.readString();
        authorizedIdVersion = in.readString();
        customerMobileNumber = in.readString();
        // This is the last value in the parcel. Any new field must be added at the same position
        // in both this constructor and writeToParcel.
        ssn = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in exactly the order the Parcel constructor reads them, and forwards
        // flags to each nested writeParcelable call.
        dest.writeParcelable(vehicle, flags);
        dest.writeParcelable(quoteCalculateDTO, flags);
        // A null becomes a single 0 byte. Otherwise a 1 byte is followed by the int, so a null
        // costs one byte and a value costs five.
        if (rentalID == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rentalID);
        }
        if (reservationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reservationId);
        }
        dest.writeString(rANumber);
        dest.writeString(pickUpDateTime);
        dest.writeString(dropOffDateTime);
        // Encodes null as 0, true as 1 and false as 2. For example, isPassed = false writes 2,
        // which the constructor decodes back to false.
        dest.writeByte((byte) (isPassed == null ? 0 : isPassed ? 1 : 2));
        dest.writeString(rentalDate);
        if (netRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(netRate);
        }
        dest.writeString(taxes);
        dest.writeString(insurances);
        dest.writeString(misccharges);
        // Same flag scheme, but an eight-byte double follows the 1.
        if (totalAmount == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(totalAmount);
        }
        dest.writeString(currencyCode);
        dest.writeByte((byte) (isCancelled == null ? 0 : isCancelled ? 1 : 2));
        dest.writeByte((byte) (isCheckedOut == null ? 0 : isCheckedOut ? 1 : 2));
        dest.writeByte((byte) (isCheckedIn == null ? 0 : isCheckedIn ? 1 : 2));
        dest.writeByte((byte) (isConfirmed == null ? 0 : isConfirmed ? 1 : 2));
        if (rateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateId);
        }
        // Written without a flag because these fields are primitive and cannot be null.
        dest.writeDouble(this.dailyRate);
        dest.writeDouble(this.weeklyRate);
        dest.writeDouble(this.monthlyRate);
        if (customerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(customerId);
        }
        dest.writeString(customerFirstName);
        dest.writeString(customerLastName);
        dest.writeByte((byte) (isCredit == null ? 0 : isCredit ? 1 : 2));
        dest.writeString(memo);
        dest.writeByte((byte) (isBusiness == null ? 0 : isBusiness ? 1 : 2));
        dest.writeParcelable(location, flags);
        dest.writeParcelable(pickUpLocation, flags);
        dest.writeParcelable(dropOffLocation, flags);
        dest.writeParcelable(vehicleType, flags);
        dest.writeString(chargesSummary);
        dest.writeString(PONumber);
        dest.writeString(RONumber);
        dest.writeString(TAMMAuthorizationNumber);
        dest.writeString(authorizedIdVersion);
        dest.writeString(customerMobileNumber);
        dest.writeString(ssn);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no special contents such as file
        // descriptors.
        return 0;
    }

    /**
     * Android calls createFromParcel to rebuild a Rental through the protected constructor, and
     * newArray to allocate Rental arrays for typed array reads.
     */
    public static final Creator<Rental> CREATOR = new Creator<Rental>() {
        @Override
        public Rental createFromParcel(Parcel in) {
            return new Rental(in);
        }

        @Override
        public Rental[] newArray(int size) {
            return new Rental[size];
        }
    };

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public QuoteCalculateDTO getQuoteCalculateDTO() {
        return quoteCalculateDTO;
    }

    public void setQuoteCalculateDTO(QuoteCalculateDTO quoteCalculateDTO) {
        this.quoteCalculateDTO = quoteCalculateDTO;
    }

    public Integer getRentalID() {
        return rentalID;
    }

    public void setRentalID(Integer rentalID) {
        this.rentalID = rentalID;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public String getRANumber() {
        return rANumber;
    }

    public void setRANumber(String rANumber) {
        this.rANumber = rANumber;
    }

    public String getPickUpDateTime() {
        return pickUpDateTime;
    }

    public void setPickUpDateTime(String pickUpDateTime) {
        this.pickUpDateTime = pickUpDateTime;
    }

    public String getDropOffDateTime() {
        return dropOffDateTime;
    }

    public void setDropOffDateTime(String dropOffDateTime) {
        this.dropOffDateTime = dropOffDateTime;
    }

    /**
     * Can return null when the response omitted the flag or the parcel carried a 0 byte, so
     * callers must check before unboxing.
     */
    public Boolean getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(Boolean isPassed) {
        this.isPassed = isPassed;
    }

    public String getRentalDate() {
        return rentalDate;
    }

    public void setRentalDate(String rentalDate) {
        this.rentalDate = rentalDate;
    }

    public Integer getNetRate() {
        return netRate;
    }

    public void setNetRate(Integer netRate) {
        this.netRate = netRate;
    }

    public String getTaxes() {
        return taxes;
    }

    public void setTaxes(String taxes) {
        this.taxes = taxes;
    }

    public String getInsurances() {
        return insurances;
    }

    public void setInsurances(String insurances) {
        this.insurances = insurances;
    }

    public String getMisccharges() {
        return misccharges;
    }

    public void setMisccharges(String misccharges) {
        this.misccharges = misccharges;
    }

    /**
     * Null when the key is absent from the response; the parcel keeps that null through the
     * presence byte.
     */
    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public Boolean getIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(Boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public Boolean getIsCheckedOut() {
        return isCheckedOut;
    }

    public void setIsCheckedOut(Boolean isCheckedOut) {
        this.isCheckedOut = isCheckedOut;
    }

    public Boolean getIsCheckedIn() {
        return isCheckedIn;
    }

    public void setIsCheckedIn(Boolean isCheckedIn) {
        this.isCheckedIn = isCheckedIn;
    }

    public Boolean getIsConfirmed() {
        return isConfirmed;
    }

    public void setIsConfirmed(Boolean isConfirmed) {
        this.isConfirmed = isConfirmed;
    }

    public Integer getRateId() {
        return rateId;
    }

    public void setRateId(Integer rateId) {
        this.rateId = rateId;
    }

    /**
     * Never null; returns 0.0 if no rate was parsed or set.
     */
    public double getDailyRate() {
        return dailyRate;
    }

    /**
     * The Integer argument is unboxed and widened to double. A null argument therefore throws
     * NullPointerException, and no fractional rate can be passed through this method.
     */
    public void setDailyRate(Integer dailyRate) {
        this.dailyRate = dailyRate;
    }

    public double getWeeklyRate() {
        return weeklyRate;
    }

    /**
     * Uses the same Integer-to-double widening as setDailyRate.
     */
    public void setWeeklyRate(Integer weeklyRate) {
        this.weeklyRate = weeklyRate;
    }

    public double getMonthlyRate() {
        return monthlyRate;
    }

    public void setMonthlyRate(Integer monthlyRate) {
        this.monthlyRate = monthlyRate;
    }



    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerFirstName() {
        return customerFirstName;
    }

    public void setCustomerFirstName(String customerFirstName) {
        this.customerFirstName = customerFirstName;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }

    public Boolean getIsCredit() {
        return isCredit;
    }

    public void setIsCredit(Boolean isCredit) {
        this.isCredit = isCredit;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public Boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public PickUpLocation getPickUpLocation() {
        return pickUpLocation;
    }

    public void setPickUpLocation(PickUpLocation pickUpLocation) {
        this.pickUpLocation = pickUpLocation;
    }

    public DropOffLocation getDropOffLocation() {
        return dropOffLocation;
    }

    public void setDropOffLocation(DropOffLocation dropOffLocation) {
        this.dropOffLocation = dropOffLocation;
    }

    public VehicleType getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(VehicleType vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getChargesSummary() {
        return chargesSummary;
    }

    public void setChargesSummary(String chargesSummary) {
        this.chargesSummary = chargesSummary;
    }

    public String getTAMMAuthorizationNumber() {
        return TAMMAuthorizationNumber;
    }

    public void setTAMMAuthorizationNumber(String TAMMAuthorizationNumber) {
        this.TAMMAuthorizationNumber = TAMMAuthorizationNumber;
    }

    public String getAuthorizedIdVersion() {
        return authorizedIdVersion;
    }

    public void setAuthorizedIdVersion(String authorizedIdVersion) {
        this.authorizedIdVersion = authorizedIdVersion;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public void setCustomerMobileNumber(String customerMobileNumber) {
        this.customerMobileNumber = customerMobileNumber;
    }

    public String getSsn() {
        return ssn;
    }

    public void setSsn(String ssn) {
        this.ssn = ssn;
    }


    public String getPONumber() {
        return PONumber;
    }

    public void setPONumber(String PONumber) {
        this.PONumber = PONumber;
    }

    public String getRONumber() {
        return RONumber;
    }

    public void setRONumber(String RONumber) {
        this.RONumber = RONumber;
    }

    @Override
    public String toString() {
        // Lists most fields but leaves out PONumber, RONumber, TAMMAuthorizationNumber,
        // authorizedIdVersion, customerMobileNumber and ssn. memo is shown under the label
        // customerNotes.
        return "Rental{" +
                "vehicle=" + vehicle +
                ", quoteCalculateDTO=" + quoteCalculateDTO +
                ", rentalID=" + rentalID +
                ", reservationId=" + reservationId +
                ", rANumber='" + rANumber + '\'' +
                ", pickUpDateTime='" + pickUpDateTime + '\'' +
                ", dropOffDateTime='" + dropOffDateTime + '\'' +
                ", isPassed=" + isPassed +
                ", rentalDate='" + rentalDate + '\'' +
                ", netRate=" + netRate +
                ", taxes='" + taxes + '\'' +
                ", insurances='" + insurances + '\'' +
                ", misccharges='" + misccharges + '\'' +
                ", totalAmount=" + totalAmount +
                ", currencyCode='" + currencyCode + '\'' +
                ", isCancelled=" + isCancelled +
                ", isCheckedOut=" + isCheckedOut +
                ", isCheckedIn=" + isCheckedIn +
                ", isConfirmed=" + isConfirmed +
                ", rateId=" + rateId +
                ", dailyRate=" + dailyRate +
                ", weeklyRate=" + weeklyRate +
                ", monthlyRate=" + monthlyRate +
                ", customerId=" + customerId +
                ", customerFirstName='" + customerFirstName + '\'' +
                ", customerLastName='" + customerLastName + '\'' +
                ", isCredit=" + isCredit +
                ", customerNotes='" + memo + '\'' +
                ", isBusiness=" + isBusiness +
                ", location=" + location +
                ", pickUpLocation=" + pickUpLocation +
                ", dropOffLocation=" + dropOffLocation +
                ", vehicleType=" + vehicleType +
                ", chargesSummary='" + chargesSummary + '\'' +
                '}';
    }

    /**
     * Replaces only the date token of pickUpDateTime and keeps the time and third tokens: "X 10:30
     * AM" with argument Y becomes "Y 10:30 AM". If pickUpDateTime is null, empty or not exactly
     * three tokens, nothing changes and the argument is ignored.
     */
    public void setPickupDate(String pickupDate) {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] date_time_arr = pickUpDateTime.split(" ");
            // split(" ") breaks on each single space, so a double space yields an empty token and
            // a count other than 3, which skips the update.
            if (date_time_arr.length == 3){
                String time = date_time_arr[1];
                String am_pm = date_time_arr[2];
                pickUpDateTime = pickupDate + " " + time + " " + am_pm;
            }
        }
    }

    /**
     * Returns the first token, e.g. "X" from "X 10:30 AM". If the three-token form is missing it
     * returns an empty string, so it never returns null.
     */
    public String getPickupDate() {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] date_time_arr = pickUpDateTime.split(" ");
            if (date_time_arr.length == 3){
                return date_time_arr[0];
            }
        }
        return "";
    }

    /**
     * Rebuilds pickUpDateTime as the existing date plus the argument. The argument must carry both
     * the time and the third token, e.g. "11:00 PM", to keep three tokens. A bare "11:00" leaves
     * two tokens, after which the getters return an empty string and the setters change nothing.
     */
    public void setPickupTime(String pickupTime) {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] date_time_arr = pickUpDateTime.split(" ");
            if (date_time_arr.length == 3){
                String date = date_time_arr[0];
                pickUpDateTime = date + " " + pickupTime;
            }
        }
    }

    /**
     * Rejoins the second and third tokens with one space, so "X 10:30 AM" gives "10:30 AM". That
     * is the form setPickupTime expects.
     */
    public String getPickupTime() {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] date_time_arr = pickUpDateTime.split(" ");
            if (date_time_arr.length == 3){
                return date_time_arr[1]+" "+date_time_arr[2];
            }
        }
        return "";
    }

    /**
     * Drop-off counterpart of setPickupDate with the same three-token rule. It swaps the first
     * token of dropOffDateTime and otherwise leaves the field alone.
     */
    public void setDroppffDate(String dropoffDate) {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] date_time_arr = dropOffDateTime.split(" ");
            if (date_time_arr.length == 3){
                String time = date_time_arr[1];
                String am_pm = date_time_arr[2];
                dropOffDateTime = dropoffDate + " " + time +" "+ am_pm;
            }
        }
    }

    /**
     * Returns the drop-off date token, or an empty string, in the same way getPickupDate works for
     * pick-up.
     */
    public String getDropOffDate() {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] date_time_arr = dropOffDateTime.split(" ");
            if (date_time_arr.length == 3) {
                return date_time_arr[0];
            }
        }
        return "";
    }

    /**
     * Like setPickupTime, it places the argument after the current date token. The argument
     * therefore needs both the time and the third token to keep dropOffDateTime readable by the
     * other helpers.
     */
    public void setDropOffTime(String dropoffTime) {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] date_time_arr = dropOffDateTime.split(" ");
            if (date_time_arr.length == 3){
                String date = date_time_arr[0];
                dropOffDateTime = date + " " + dropoffTime;
            }
        }
    }

    /**
     * Returns "10:30 AM" from "X 10:30 AM" and an empty string for any other shape.
     */
    public String getDropOffTime() {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] date_time_arr = dropOffDateTime.split(" ");
            if (date_time_arr.length == 3){
                return date_time_arr[1]+" "+date_time_arr[2];
            }
        }
        return "";
    }

}
