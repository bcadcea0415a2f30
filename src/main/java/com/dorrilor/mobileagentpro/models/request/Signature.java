package com.dorrilor.mobileagentpro.models.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One captured signature: the setup it answers and the image as Base64 PNG text.
 */
public class Signature implements Parcelable {

    @SerializedName("SignatureSetupId")
    @Expose
    private Integer signatureSetupId;
    @SerializedName("SignatureImage")
    @Expose
    private String signatureImage;

    public Signature() {
    }

    public Signature(Integer signatureSetupId, String signatureImage) {
        this.signatureSetupId = signatureSetupId;
        this.signatureImage = signatureImage;
    }

    /**
     * Reads exactly what writeToParcel writes, in the same order: a flag byte, the id only when
     * the flag is non-zero, then the image. Changing one side alone misreads every parcelled
     * Signature.
     */
    protected Signature(Parcel in) {
        if (in.readByte() == 0) {
            signatureSetupId = null;
        } else {
            signatureSetupId = in.readInt();
        }
        signatureImage = in.readString();
    }

    public static final Creator<Signature> CREATOR = new Creator<Signature>() {
        @Override
        public Signature createFromParcel(Parcel in) {
            return new Signature(in);
        }

        @Override
        public Signature[] newArray(int size) {
            return new Signature[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel int cannot hold null, so a leading byte marks presence: 0 means no id and
        // nothing more for it, 1 means an int follows.
        if (signatureSetupId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(signatureSetupId);
        }
        dest.writeString(signatureImage);
    }

    public Integer getSignatureSetupId() {
        return signatureSetupId;
    }

    public void setSignatureSetupId(Integer signatureSetupId) {
        this.signatureSetupId = signatureSetupId;
    }

    public String getSignatureImage() {
        return signatureImage;
    }

    public void setSignatureImage(String signatureImage) {
        this.signatureImage = signatureImage;
    }
}
