package com.renbelia.mobile.android.documentscan.model.result

import java.io.Serializable

/** An address as read off a document. */
data class Address(
    val lines: List<String>? = null,
    val town: String? = null,
    val postcode: String? = null,
    val countryIso3Code: String? = null,
    val fullAddress: String? = null
) : Serializable
