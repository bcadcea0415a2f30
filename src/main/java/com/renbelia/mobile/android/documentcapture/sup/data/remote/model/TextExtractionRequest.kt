package com.renbelia.mobile.android.documentcapture.sup.data.remote.model

/**
 * Asks the server to read the text of the uploaded document (the request carries no fields).
 */
class TextExtractionRequest

/** The text data extraction request is the text extraction request. */
typealias TextDataExtractionRequest = TextExtractionRequest
