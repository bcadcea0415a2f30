/*
 * Holds an optional logo drawable resource and parcels it by hand, so writeToParcel and CREATOR
 * must agree on the order: a presence flag, then the id only when the flag is nonzero.
 */
package com.renbelia.mobile.android.commonui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RestrictTo

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
data class UiSessionConfiguration(
    @DrawableRes val logo: Int? = R.drawable.ic_powered_by
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether a logo follows
        logo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UiSessionConfiguration> {
        override fun createFromParcel(parcel: Parcel): UiSessionConfiguration {
            // A resource id R is written as 1 then R and read back as R, while a null logo writes
            // only 0 and reads back as null.
            return UiSessionConfiguration(
                if (parcel.readInt() != 0) parcel.readInt() else null
            )
        }

        override fun newArray(size: Int): Array<UiSessionConfiguration?> {
            return arrayOfNulls(size)
        }
    }
}
