/*
 * Damage photo entry for a vehicle, linking an agreement id and a reservation id to an image
 * string, its number, a date string and a description. Gson fills it from JSON, and Android moves
 * it between components as a Parcelable. The only public constructor sets just the image number
 * and date, leaving the ids, image and description null until the setters or Gson fill them.
 * Parcel reading and writing follow one fixed field order, with a presence byte before each of the
 * three Integer fields.
 */
package com.dorrilor.mobileagentpro.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleDamage implements Parcelable
{
    @SerializedName("AgreementId")
    @Expose
    private Integer agreementId;

    @SerializedName("ReservationId")
    @Expose
    private Integer reservationId;

    @SerializedName("DamageImage")
    @Expose
    private String damageImage;

    @SerializedName("ImageNumber")
    @Expose
    private Integer imageNumber;

    @SerializedName("Date")
    @Expose
    private String date;

    @SerializedName("ImageDescription")
    @Expose
    private String imageDescription;

    /**
     * Gson does not call this constructor when deserialising, since the class has no no-argument
     * constructor, so fields the JSON omits stay null.
     */
    public VehicleDamage(Integer imageNumber, String date)
    {
        this.imageNumber = imageNumber;
        this.date = date;
    }

    /**
     * Must take the three presence bytes, the ints and the strings in the same sequence
     * writeToParcel used: agreementId, reservationId, damageImage, imageNumber, date,
     * imageDescription.
     */
    protected VehicleDamage(Parcel in) {
        if (in.readByte() == 0) {
            agreementId = null;
        } else {
            agreementId = in.readInt();
        }
        if (in.readByte() == 0) {
            reservationId = null;
        } else {
            reservationId = in.readInt();
        }
        damageImage = in.readString();
        if (in.readByte() == 0) {
            imageNumber = null;
        } else {
            imageNumber = in.readInt();
        }
        date = in.readString();
        imageDescription = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Byte 0 marks a null Integer and byte 1 a value that follows, since writeInt cannot take
        // a null.
        if (agreementId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(agreementId);
        }
        if (reservationId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(reservationId);
        }
        dest.writeString(damageImage);
        if (imageNumber == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(imageNumber);
        }
        dest.writeString(date);
        dest.writeString(imageDescription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android recreate instances and arrays when the object is unparcelled.
     */
    public static final Creator<VehicleDamage> CREATOR = new Creator<VehicleDamage>() {
        @Override
        public VehicleDamage createFromParcel(Parcel in) {
            return new VehicleDamage(in);
        }

        @Override
        public VehicleDamage[] newArray(int size) {
            return new VehicleDamage[size];
        }
    };

    public Integer getAgreementId()
    {
        return agreementId;
    }

    public void setAgreementId(Integer agreementId)
    {
        this.agreementId = agreementId;
    }

    public Integer getReservationId()
    {
        return reservationId;
    }

    public void setReservationId(Integer reservationId)
    {
        this.reservationId = reservationId;
    }

    public String getDamageImage()
    {
        return damageImage;
    }

    public void setDamageImage(String damageImage)
    {
        this.damageImage = damageImage;
    }

    public Integer getImageNumber()
    {
        return imageNumber;
    }

    public void setImageNumber(Integer imageNumber)
    {
        this.imageNumber = imageNumber;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getImageDescription()
    {
        return imageDescription;
    }

    public void setImageDescription(String imageDescription)
    {
        this.imageDescription = imageDescription;
    }
}
