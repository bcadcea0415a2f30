/*
 * Holds a postal address as optional free-form lines and named parts, plus a required country.
 */
package com.renbelia.mobile.android.documentcapture.id.entity

data class AddressEntity(
    val lines: List<String>?,
    val town: String?,
    val locality: String?,
    val county: String?,
    val postcode: String?,
    val country: CountryEntity,
    val careOf: String?,
    val landmark: String?,
    val district: String?,
    val subDistrict: String?,
    val postOffice: String?,
    val building: String?,
    val fullAddress: String?
) {
    /**
     * A country always carries a name and an ISO3 code, while the ISO2 code may be null.
     */
    data class CountryEntity(
        val name: String,
        val iso3Code: String,
        val iso2Code: String?
    )
}
