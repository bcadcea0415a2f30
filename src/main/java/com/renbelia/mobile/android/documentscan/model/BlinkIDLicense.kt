package com.renbelia.mobile.android.documentscan.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The scanning engine's licence key and licensee, as the scan configuration gives them. */
@Parcelize
data class BlinkIDLicense(
    val key: String,
    val licensee: String?
) : Parcelable
