package com.renbelia.mobile.android.documentscan.processing

import com.microblink.entities.recognizers.TextFieldsResult

/**
 * Which recognizer reads a document, and the extractors for what the recognizers give.
 */
object DocumentRecognizers {

    enum class DocumentType { PASSPORT, USDL, MRTD3, GENERIC }

    /**
     * Passports are read from their MRZ, US driving licences from their barcode, ID cards from
     * their three-line MRZ; anything else by the generic recognizer.
     */
    fun forDocument(documentTypeName: String, countryIso3Code: String): DocumentType =
        when {
            // Checked in order: a passport maps to PASSPORT whatever the country, and only a US
            // driving licence maps to USDL.
            documentTypeName == "PASSPORT" -> DocumentType.PASSPORT
            documentTypeName == "DRIVING_LICENCE" && countryIso3Code == "USA" -> DocumentType.USDL
            documentTypeName == "NATIONAL_ID" || documentTypeName == "RESIDENCE_PERMIT" -> DocumentType.MRTD3
            else -> DocumentType.GENERIC
        }

    /**
     * Only TextFieldsResult has an extractor; other result types find none.
     */
    fun extractors(): ResultExtractors =
        ResultExtractors(mapOf(TextFieldsResult::class to TextFieldsResultExtractor()))
}
