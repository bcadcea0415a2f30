package com.renbelia.mobile.android.documentscan.processing

import com.microblink.entities.recognizers.TextFieldsResult
import com.renbelia.mobile.android.documentscan.model.result.Address
import com.renbelia.mobile.android.documentscan.model.result.DocumentData
import com.renbelia.mobile.android.documentscan.model.result.Holder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Reads the engine's named text fields (dates as yyyy-MM-dd) into the scan model.
 */
class TextFieldsResultExtractor : ResultExtractor<TextFieldsResult>() {

    override fun extractAddress(result: TextFieldsResult): Address? {
        // Reads addressLine1 to addressLine6 in order and skips missing ones; an empty list is
        // stored as null.
        val lines = (1..6).mapNotNull { result.get("addressLine$it") }
        val address = Address(
            lines = lines.ifEmpty { null },
            town = result.get("town"),
            postcode = result.get("postcode"),
            countryIso3Code = result.get("addressCountry"),
            fullAddress = result.get("address")
        )
        // Null when no field was read, because an all-null address equals Address().
        return address.takeUnless { it == Address() }
    }

    override fun extractHolder(result: TextFieldsResult): Holder? = holder(result, "")

    /**
     * Uses the same field names as the main holder, prefixed with "secondary.", for example
     * "secondary.fullName".
     */
    override fun extractSecondaryHolder(result: TextFieldsResult): Holder? = holder(result, "secondary.")

    override fun extractDocumentData(result: TextFieldsResult): DocumentData? {
        val data = DocumentData(
            documentNumber = result.get("documentNumber"),
            dateOfExpiry = date(result.get("dateOfExpiry")),
            dateOfIssue = date(result.get("dateOfIssue")),
            issuingCountryIso3Code = result.get("issuingCountry"),
            issuingAuthority = result.get("issuingAuthority"),
            mrz = result.get("mrz")
        )
        return data.takeUnless { it == DocumentData() }
    }

    private fun holder(result: TextFieldsResult, prefix: String): Holder? {
        val holder = Holder(
            fullName = result.get("${prefix}fullName"),
            firstName = result.get("${prefix}firstName"),
            familyName = result.get("${prefix}familyName"),
            dateOfBirth = date(result.get("${prefix}dateOfBirth")),
            placeOfBirth = result.get("${prefix}placeOfBirth"),
            gender = result.get("${prefix}gender"),
            nationality = result.get("${prefix}nationality")
        )
        // Null when none of the holder's fields was found.
        return holder.takeUnless { it == Holder() }
    }

    private fun date(value: String?): Date? = value?.let {
        try {
            // A new formatter each call, because SimpleDateFormat is not thread-safe. Dates are
            // parsed in the default time zone; text that does not parse gives null.
            SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(it)
        } catch (e: ParseException) {
            null
        }
    }
}
