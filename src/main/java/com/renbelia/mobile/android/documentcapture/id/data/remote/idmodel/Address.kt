/*
 * Holds a structured postal address as Gson maps it from JSON, with each property bound to a
 * snake_case key by @SerializedName. DocumentFields nests it under the "structured_postal_address"
 * key, so it is parsed as part of the document field data.
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable with a null default, so any key missing from the JSON leaves that
 * property null and callers must null-check each one. The JSON key, not the Kotlin name, is the
 * wire contract: countryIso3Code still reads "country_iso", and addressFormat is typed as
 * MrzFormat.
 */
data class Address(
        @SerializedName("address_format") val addressFormat: MrzFormat? = null,

        @SerializedName("care_of") val careOf: String? = null,
        @SerializedName("sub_building") val subBuilding: String? = null,
        @SerializedName("building_number") val buildingNumber: String? = null,
        @SerializedName("building") val building: String? = null,
        @SerializedName("street") val street: String? = null,
        @SerializedName("landmark") val landmark: String? = null,
        @SerializedName("address_line1") val addressLine1: String? = null,
        @SerializedName("address_line2") val addressLine2: String? = null,
        @SerializedName("address_line3") val addressLine3: String? = null,
        @SerializedName("address_line4") val addressLine4: String? = null,
        @SerializedName("address_line5") val addressLine5: String? = null,
        @SerializedName("address_line6") val addressLine6: String? = null,
        @SerializedName("locality") val locality: String? = null,
        @SerializedName("town_city") val townCity: String? = null,
        @SerializedName("subdistrict") val subdistrict: String? = null,
        @SerializedName("district") val district: String? = null,
        @SerializedName("state") val state: String? = null,
        @SerializedName("postal_code") val postalCode: String? = null,
        @SerializedName("post_office") val postOffice: String? = null,
        @SerializedName("country_iso") val countryIso3Code: String? = null,
        @SerializedName("country") val country: String? = null,

        @SerializedName("udprn") val udprn: String? = null,
        @SerializedName("formatted_address") val formattedAddress: String? = null
)
