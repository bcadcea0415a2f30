/*
 * Carries a session id and token with its service location and client type, and flattens them into
 * a Parcel as four strings.
 */
package com.renbelia.mobile.android.remote.model

import android.os.Parcel
import android.os.Parcelable
import com.renbelia.mobile.android.remote.ServiceLocation

data class Session(
    val id: String,
    val token: String,
    val serviceLocation: ServiceLocation = ServiceLocation.DEFAULT,
    val clientType: ClientType = ClientType.ANDROID
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<Session> {
        override fun createFromParcel(parcel: Parcel): Session {
            // Reads the strings in the exact order writeToParcel writes them; a null read throws
            // through !!, and valueOf throws IllegalArgumentException for an unknown name.
            return Session(
                parcel.readString()!!,
                parcel.readString()!!,
                ServiceLocation.valueOf(parcel.readString()!!),
                ClientType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<Session?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcelled content holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(token)
        // Enums are stored by constant name, which createFromParcel turns back with valueOf.
        parcel.writeString(serviceLocation.name)
        parcel.writeString(clientType.name)
    }
}
