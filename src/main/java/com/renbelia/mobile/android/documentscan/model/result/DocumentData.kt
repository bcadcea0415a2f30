package com.renbelia.mobile.android.documentscan.model.result

import java.io.Serializable
import java.util.Date

/** Facts about the document itself, as read off it; mrz holds the MRZ lines joined with "\n". */
data class DocumentData(
    val documentNumber: String? = null,
    val dateOfExpiry: Date? = null,
    val dateOfIssue: Date? = null,
    val issuingCountryIso3Code: String? = null,
    val issuingAuthority: String? = null,
    val mrz: String? = null
) : Serializable
