/*
 * Holds one reservation as Gson decodes it from the JSON keys named in each @SerializedName, and
 * lets it move between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel walk the same fields in the same fixed order, so the bytes written by one are
 * exactly what the other expects. Nullable numbers and Booleans get a leading marker byte, and
 * nested objects go through writeParcelable/readParcelable. Besides plain accessors, a group of
 * date/time helpers splits the pick-up and drop-off strings on spaces and reads or rewrites their
 * parts in place.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Reservation implements Parcelable {
    @Expose
    @SerializedName("Vehicle")
    private Vehicle vehicle;

    @Expose
    @SerializedName("ReservationId")
    private Integer reservationId;

    @Expose
    @SerializedName("ReservationNumber")
    private String reservationNumber;

    /**
     * The pick-up helpers below read this as three space-separated tokens: token 0 is returned as
     * the date, and tokens 1 and 2 together as the time. Those helpers leave any other shape
     * alone.
     */
    @Expose
    @SerializedName("PickUpDateTime")
    private String pickUpDateTime;

    /**
     * Uses the same three-token layout as pickUpDateTime and is read and rewritten by the drop-off
     * date/time helpers.
     */
    @Expose
    @SerializedName("DropOffDateTime")
    private String dropOffDateTime;

    @Expose
    @SerializedName("IsPassed")
    private Boolean isPassed;

    @Expose
    @SerializedName("ReservationDate")
    private String reservationDate;

    @Expose
    @SerializedName("NetRate")
    private Double netRate;

    /**
     * Taxes, insurances and misccharges arrive as strings, unlike the Double rate and amount
     * fields, and are passed through without parsing.
     */
    @Expose
    @SerializedName("Taxes")
    private String taxes;

    @Expose
    @SerializedName("Insurances")
    private String insurances;

    @Expose
    @SerializedName("Misccharges")
    private String misccharges;

    @Expose
    @SerializedName("TotalAmount")
    private Double totalAmount;

    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;

    @Expose
    @SerializedName("IsCancelled")
    private Boolean isCancelled;

    @Expose
    @SerializedName("IsCheckedOut")
    private Boolean isCheckedOut;

    @Expose
    @SerializedName("IsCheckedIn")
    private Boolean isCheckedIn;

    @Expose
    @SerializedName("IsConfirmed")
    private Boolean isConfirmed;

    @Expose
    @SerializedName("RateId")
    private Integer rateId;

    @Expose
    @SerializedName("DailyRate")
    private Double dailyRate;

    @Expose
    @SerializedName("WeeklyRate")
    private Double weeklyRate;

    @Expose
    @SerializedName("MonthlyRate")
    private Double monthlyRate;

    @Expose
    @SerializedName("CustomerId")
    private Integer customerId;

    @Expose
    @SerializedName("CompanyId")
    private Integer companyId;

    @Expose
    @SerializedName("CustomerFirstName")
    private String customerFirstName;

    @Expose
    @SerializedName("CustomerLastName")
    private String customerLastName;

    @Expose
    @SerializedName("IsCredit")
    private Boolean isCredit;

    /**
     * Filled from the JSON key Memo, not from a key that matches the field name.
     */
    @Expose
    @SerializedName("Memo")
    private String customerNotes;

    /**
     * This JSON key starts lowercase, unlike the other keys here. Gson matches keys
     * case-sensitively, so the exact spelling decides whether the field is filled.
     */
    @Expose
    @SerializedName("authorizedIdVersion")
    private String authorizedIdVersion;

    @Expose
    @SerializedName("CustomerMobileNumber")
    private String customerMobileNumber;

    @Expose
    @SerializedName("SSN")
    private String ssn;

    @Expose
    @SerializedName("IsBusiness")
    private Boolean isBusiness;

    @Expose
    @SerializedName("IsActiveRental")
    private Boolean isActiveRental;

    /**
     * Location, PickUpLocation and DropOffLocation are separate nested types. Each is decoded from
     * its own JSON object and written as its own Parcelable.
     */
    @Expose
    @SerializedName("Location")
    private Location location;

    @Expose
    @SerializedName("PickUpLocation")
    private PickUpLocation pickUpLocation;

    @Expose
    @SerializedName("DropOffLocation")
    private DropOffLocation dropOffLocation;

    @Expose
    @SerializedName("VehicleType")
    private VehicleType vehicleType;

    @Expose
    @SerializedName("ChargesSummary")
    private String chargesSummary;

    @Expose
    @SerializedName("QuoteCalculateDTO")
    private QuoteCalculateDTO quoteCalculateDTO;

    /**
     * Rebuilds a Reservation from a Parcel produced by writeToParcel, and is reached through
     * CREATOR. Each read must match the corresponding write in order and type; otherwise every
     * later field is read from the wrong offset.
     */
    protected Reservation(Parcel in) {
        // readParcelable needs the nested type's class loader to find that type's CREATOR. A
        // vehicle written as null comes back as null.
        vehicle = in.readParcelable(Vehicle.class.getClassLoader());
        // Marker byte 0 means the Integer was null and no int follows; 1 means an int follows. For
        // example, reservationId 42 is stored as byte 1 followed by int 42.
        if (in.readByte() == 0) {
            reservationId = null;
        } else {
            reservationId = in.readInt();
        }
        reservationNumber = in.readString();
        pickUpDateTime = in.readString();
        dropOffDateTime = in.readString();
        // Nullable booleans are stored as a byte: 0 = null, 1 = true, 2 = false
        byte tmpIsPassed = in.readByte();
        // Any nonzero value other than 1 decodes as false, so the stored 2 becomes Boolean.FALSE.
        isPassed = tmpIsPassed == 0 ? null : tmpIsPassed == 1;
        reservationDate = in.readString();
        // Uses the same presence-marker scheme as reservationId, but with a double after the
        // marker.
        if (in.readByte() == 0) {
            netRate = null;
        } else {
            netRate = in.readDouble();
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
        // The rate, customer and company values below each repeat the marker-then-value pattern,
        // in an order that mirrors writeToParcel exactly.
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
            customerId = null;
        } else {
            customerId = in.readInt();
        }
        if (in.readByte() == 0) {
            companyId = null;
        } else {
            companyId = in.readInt();
        }
        // The customer strings need no marker because readString can return null. In this run only
        // isCredit uses the three-state Boolean byte.
        customerFirstName = in.readString();
        customerLastName = in.readString();
        byte tmpIsCredit = in.readByte();
        isCredit = tmpIsCredit == 0 ? null : tmpIsCredit == 1;
        customerNotes = in.readString();
        authorizedIdVersion = in.readString();
        customerMobileNumber = in.readString();
        ssn = in.readString();
        byte tmpIsBusiness = in.readByte();
        isBusiness = tmpIsBusiness == 0 ? null : tmpIsBusiness == 1;
        byte tmpIsActiveRental = in.readByte();
        isActiveRental = tmpIsActiveRental == 0 ? null : tmpIsActiveRental == 1;
        // The nested location, vehicle type and quote objects are restored the same way as
        // vehicle, each with its own class loader.
        location = in.readParcelable(Location.class.getClassLoader());
        pickUpLocation = in.readParcelable(PickUpLocation.class.getClassLoader());
        dropOffLocation = in.readParcelable(DropOffLocation.class.getClassLoader());
        vehicleType = in.readParcelable(VehicleType.class.getClassLoader());
        chargesSummary = in.readString();
        quoteCalculateDTO = in.readParcelable(QuoteCalculateDTO.class.getClassLoader());
    }

    /**
     * Writes fields in exactly the order the Parcel constructor reads them. Adding, removing or
     * reordering a field here without the same change there corrupts every field after it. flags
     * is passed on to the nested Parcelables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vehicle, flags);
        // A null Integer or Double writes only marker 0; otherwise marker 1 is followed by the
        // value. This keeps null away from writeInt/writeDouble, where auto-unboxing would throw
        // NullPointerException.
        if (reservationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reservationId);
        }
        // writeString accepts null, so string fields need no marker byte.
        dest.writeString(reservationNumber);
        dest.writeString(pickUpDateTime);
        dest.writeString(dropOffDateTime);
        // Encodes null, true and false as 0, 1 and 2. For example, isPassed FALSE writes 2, which
        // the constructor decodes back to false because 2 is not 1.
        dest.writeByte((byte) (isPassed == null ? 0 : isPassed ? 1 : 2));
        dest.writeString(reservationDate);
        if (netRate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(netRate);
        }
        dest.writeString(taxes);
        dest.writeString(insurances);
        dest.writeString(misccharges);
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
        // rateId through companyId repeat the marker-then-value pattern in the same order as the
        // constructor reads them.
        if (rateId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(rateId);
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
        if (customerId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(customerId);
        }
        if (companyId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(companyId);
        }
        dest.writeString(customerFirstName);
        dest.writeString(customerLastName);
        dest.writeByte((byte) (isCredit == null ? 0 : isCredit ? 1 : 2));
        dest.writeString(customerNotes);
        dest.writeString(authorizedIdVersion);
        dest.writeString(customerMobileNumber);
        dest.writeString(ssn);
        dest.writeByte((byte) (isBusiness == null ? 0 : isBusiness ? 1 : 2));
        dest.writeByte((byte) (isActiveRental == null ? 0 : isActiveRental ? 1 : 2));
        // A null nested object is recorded as null and read back as null, so these need no
        // separate marker.
        dest.writeParcelable(location, flags);
        dest.writeParcelable(pickUpLocation, flags);
        dest.writeParcelable(dropOffLocation, flags);
        dest.writeParcelable(vehicleType, flags);
        dest.writeString(chargesSummary);
        dest.writeParcelable(quoteCalculateDTO, flags);
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable unmarshalling finds this public static field by the name CREATOR.
     * createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel in) {
            return new Reservation(in);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };

    public Vehicle getVehicle() {
        return vehicle;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public Integer getReservationId() {
        return reservationId;
    }

    public void setReservationId(Integer reservationId) {
        this.reservationId = reservationId;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public void setReservationNumber(String reservationNumber) {
        this.reservationNumber = reservationNumber;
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

    public Boolean getIsPassed() {
        return isPassed;
    }

    public void setIsPassed(Boolean isPassed) {
        this.isPassed = isPassed;
    }

    public String getReservationDate() {
        return reservationDate;
    }

    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    public Double getNetRate() {
        return netRate;
    }

    public void setNetRate(Double netRate) {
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

    public Integer getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public Integer getCompanyId() {
        return companyId;
    }

    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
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

    public String getCustomerNotes() {
        return customerNotes;
    }

    public void setCustomerNotes(String customerNotes) {
        this.customerNotes = customerNotes;
    }

    public Boolean getIsBusiness() {
        return isBusiness;
    }

    public void setIsBusiness(Boolean isBusiness) {
        this.isBusiness = isBusiness;
    }

    public Boolean getIsActiveRental() {
        return isActiveRental;
    }

    public void setIsActiveRental(Boolean isActiveRental) {
        this.isActiveRental = isActiveRental;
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

    public QuoteCalculateDTO getQuoteCalculateDTO() {
        return quoteCalculateDTO;
    }

    public void setQuoteCalculateDTO(QuoteCalculateDTO quoteCalculateDTO) {
        this.quoteCalculateDTO = quoteCalculateDTO;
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

    /**
     * Replaces the date token of pickUpDateTime with pickupData and keeps the two time tokens, so
     * "A B C" with "D" becomes "D B C". It does nothing when pickUpDateTime is null, empty, or
     * does not split into exactly three tokens.
     */
    public void setPickupDate(String pickupData) {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            // split(" ") treats each single space as a separator. Doubled or leading spaces
            // produce empty tokens and change the count, while trailing spaces are dropped.
            String[] arr = pickUpDateTime.split(" ");
            if (arr.length == 3) {
                pickUpDateTime = pickupData + " " + arr[1] + " " + arr[2];
            }
        }
    }

    /**
     * Returns token 0 of a three-token pickUpDateTime. For null, empty or any other token count it
     * returns an empty string, so callers never receive null.
     */
    public String getPickupDate() {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] arr = pickUpDateTime.split(" ");
            if (arr.length == 3) {
                return arr[0];
            }
        }
        return "";
    }

    /**
     * Keeps the date token and appends pickupTime after one space. The result stays readable here
     * only if pickupTime has exactly one inner space: "A B C" with "E F" gives "A E F", but with
     * "E" it gives "A E". After that, every pick-up getter returns "" and the setters change
     * nothing.
     */
    public void setPickupTime(String pickupTime) {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] arr = pickUpDateTime.split(" ");
            if (arr.length == 3) {
                pickUpDateTime = arr[0] + " " + pickupTime;
            }
        }
    }

    /**
     * Rejoins tokens 1 and 2 with a single space, the reverse of setPickupTime. Returns an empty
     * string when the stored value is not three tokens.
     */
    public String getPickupTime() {
        if (pickUpDateTime != null && !pickUpDateTime.equals("")) {
            String[] arr = pickUpDateTime.split(" ");
            if (arr.length == 3) {
                return arr[1] + " " + arr[2];
            }
        }
        return "";
    }

    /**
     * Drop-off counterpart of setPickupDate. It swaps the date token of dropOffDateTime and keeps
     * the time tokens, and changes nothing unless the stored value splits into exactly three
     * tokens.
     */
    public void setDroppffDate(String dropoffData) {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] arr = dropOffDateTime.split(" ");
            if (arr.length == 3) {
                dropOffDateTime = dropoffData + " " + arr[1] + " " + arr[2];
            }
        }
    }

    /**
     * Returns the first of three tokens of dropOffDateTime, or an empty string for null, empty or
     * any other token count.
     */
    public String getDropOffDate() {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] arr = dropOffDateTime.split(" ");
            if (arr.length == 3) {
                return arr[0];
            }
        }
        return "";
    }

    /**
     * Follows the same rule as setPickupTime: the new value keeps three tokens only if dropOffTime
     * contains exactly one space.
     */
    public void setDropOffTime(String dropOffTime) {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] arr = dropOffDateTime.split(" ");
            if (arr.length == 3) {
                dropOffDateTime = arr[0] + " " + dropOffTime;
            }
        }
    }

    /**
     * Returns tokens 1 and 2 of dropOffDateTime joined by a space, or an empty string when the
     * value is absent or not three tokens.
     */
    public String getDropOffTime() {
        if (dropOffDateTime != null && !dropOffDateTime.equals("")) {
            String[] arr = dropOffDateTime.split(" ");
            if (arr.length == 3) {
                return arr[1] + " " + arr[2];
            }
        }
        return "";
    }
}
