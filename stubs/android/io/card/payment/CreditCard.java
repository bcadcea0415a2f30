/*
 * STAND-IN: for card.io's scan result (io.card.payment.CreditCard), whose real class fails JVM
 * verification. Holds the fields the app reads from a scan result.
 */
package io.card.payment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * Lacks card.io's cvv and postalCode fields and its helpers such as getRedactedCardNumber.
 */
public class CreditCard implements Parcelable {

    public String cardNumber;
    public int expiryMonth;
    /** Four-digit year, e.g. 2027. */
    public int expiryYear;
    public String cardholderName;

    public CreditCard(String cardNumber, int expiryMonth, int expiryYear, String cardholderName) {
        this.cardNumber = cardNumber;
        this.expiryMonth = expiryMonth;
        this.expiryYear = expiryYear;
        this.cardholderName = cardholderName;
    }

    /** True when the month is 1 to 12 and the card has not expired before the current month. */
    public boolean isExpiryValid() {
        if (expiryMonth < 1 || expiryMonth > 12 || expiryYear < 1000) return false;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        return expiryYear > thisYear || (expiryYear == thisYear && expiryMonth >= thisMonth);
    }

    protected CreditCard(Parcel in) {
        cardNumber = in.readString();
        expiryMonth = in.readInt();
        expiryYear = in.readInt();
        cardholderName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardNumber);
        dest.writeInt(expiryMonth);
        dest.writeInt(expiryYear);
        dest.writeString(cardholderName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CreditCard> CREATOR = new Creator<CreditCard>() {
        @Override
        public CreditCard createFromParcel(Parcel in) {
            return new CreditCard(in);
        }

        @Override
        public CreditCard[] newArray(int size) {
            return new CreditCard[size];
        }
    };
}
