/*
 * Holds the document holder's personal details; all fields default to null so any subset can be
 * filled, and it is used for both holder and holderAlias.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

import java.util.Date

data class HolderEntity(
    val prefix: String? = null,
    val firstName: String? = null,
    val givenNames: String? = null,
    val middleNames: String? = null,
    val familyName: String? = null,
    val suffix: String? = null,
    val fullName: String? = null,
    val dateOfBirth: Date? = null,
    val placeOfBirth: String? = null,
    val gender: Gender? = null,
    val nationalityIso3Code: String? = null
)
