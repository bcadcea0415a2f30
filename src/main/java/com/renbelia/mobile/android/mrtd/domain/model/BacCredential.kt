package com.renbelia.mobile.android.mrtd.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The MRZ fields that open a passport chip with Basic Access Control: document number, date of
 * birth and date of expiry, both dates as YYMMDD.
 */
@Parcelize
data class BacCredential(
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String
) : Parcelable
