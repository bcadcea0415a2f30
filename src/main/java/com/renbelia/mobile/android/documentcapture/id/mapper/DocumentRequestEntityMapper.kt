/*
 * Turns an AddressEntity into the Address data model and picks one of four MrzFormat layouts from
 * the country's ISO3 code. GBR, JEY and IMN use FORMAT_1, IND uses FORMAT_2 and USA uses FORMAT_3.
 * Every other code, including an empty one, falls back to FORMAT_4. Each layout fills a different
 * set of Address fields from the same entity, and all four copy postcode, ISO3 code, country name
 * and full address.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.Address
import com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel.MrzFormat
import com.renbelia.mobile.android.documentcapture.id.entity.AddressEntity
import com.renbelia.mobile.android.documentcapture.id.entity.AddressEntity.CountryEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper

import javax.inject.Inject

class DocumentRequestEntityMapper @Inject constructor() :
    Mapper<AddressEntity, Address> {

    /**
     * Codes are compared with exact, case-sensitive equality, so "gbr" matches none of these lists
     * and falls through to FORMAT_4.
     */
    private val ukIso3Codes = listOf("GBR", "JEY", "IMN")
    private val indiaIso3Codes = listOf("IND")
    private val usaIso3Codes = listOf("USA")

    override fun map(from: AddressEntity): Address {
        return mapForCountry(from)
    }

    private fun mapForCountry(
        address: AddressEntity
    ) = when {
        // The branches are tested in order and the first match wins. No code appears in two lists,
        // so the result does not depend on the order.
        ukIso3Codes.any { it == address.country.iso3Code } ->
            mapFormat1(address, address.country)
        indiaIso3Codes.any { it == address.country.iso3Code } ->
            mapFormat2(address, address.country)
        usaIso3Codes.any { it == address.country.iso3Code } ->
            mapFormat3(address, address.country)
        else -> mapFormat4(address, address.country)
    }

    /**
     * In the UK layout the first three lines go to separate fields and county becomes state.
     * getOrNull leaves a field null when lines is null or too short, and any lines after the third
     * are dropped.
     */
    private fun mapFormat1(address: AddressEntity, country: CountryEntity) = with(address) {
        Address(
            addressFormat = MrzFormat.FORMAT_1,
            building = building,
            addressLine1 = lines?.getOrNull(0),
            addressLine2 = lines?.getOrNull(1),
            addressLine3 = lines?.getOrNull(2),
            townCity = town,
            state = county,
            postalCode = postcode,
            countryIso3Code = country.iso3Code,
            country = country.name,
            formattedAddress = fullAddress
        )
    }

    /**
     * All lines are joined with single spaces into street, so ["12 Main Road", "Sector 4"] gives
     * "12 Main Road Sector 4". A null list gives a null street, and an empty list gives an empty
     * string.
     */
    private fun mapFormat2(address: AddressEntity, country: CountryEntity) = with(address) {
        Address(
            addressFormat = MrzFormat.FORMAT_2,
            careOf = careOf,
            building = address.building,
            street = lines?.joinToString(" "),
            landmark = landmark,
            locality = locality,
            townCity = town,
            subdistrict = subDistrict,
            district = district,
            state = county,
            postalCode = postcode,
            postOffice = postOffice,
            countryIso3Code = country.iso3Code,
            country = country.name,
            formattedAddress = fullAddress
        )
    }

    /**
     * The US layout keeps only the first two lines, so a third line or more is not copied into any
     * line field.
     */
    private fun mapFormat3(address: AddressEntity, country: CountryEntity) = with(address) {
        Address(
            addressFormat = MrzFormat.FORMAT_3,
            addressLine1 = lines?.getOrNull(0),
            addressLine2 = lines?.getOrNull(1),
            townCity = town,
            state = county,
            postalCode = postcode,
            countryIso3Code = country.iso3Code,
            country = country.name,
            formattedAddress = fullAddress
        )
    }

    /**
     * The fallback layout spreads up to six lines across fields, and town and county are not
     * copied into fields of their own.
     */
    private fun mapFormat4(address: AddressEntity, country: CountryEntity) = with(address) {
        Address(
            addressFormat = MrzFormat.FORMAT_4,
            addressLine1 = lines?.getOrNull(0),
            addressLine2 = lines?.getOrNull(1),
            addressLine3 = lines?.getOrNull(2),
            addressLine4 = lines?.getOrNull(3),
            addressLine5 = lines?.getOrNull(4),
            addressLine6 = lines?.getOrNull(5),
            postalCode = postcode,
            countryIso3Code = country.iso3Code,
            country = country.name,
            formattedAddress = fullAddress
        )
    }
}
