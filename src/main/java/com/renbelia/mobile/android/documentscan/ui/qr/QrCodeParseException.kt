package com.renbelia.mobile.android.documentscan.ui.qr

/**
 * The text of a document's code could not be read as a document.
 */
class QrCodeParseException(message: String) : Exception(message)
