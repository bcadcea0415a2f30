package com.renbelia.mobile.android.documentscan.model.result

import java.io.Serializable
import java.util.Date

/** The person a document was issued to, as read off the document. */
data class Holder(
    val fullName: String? = null,
    val firstName: String? = null,
    val familyName: String? = null,
    val dateOfBirth: Date? = null,
    val placeOfBirth: String? = null,
    val gender: String? = null,
    val nationality: String? = null
) : Serializable
