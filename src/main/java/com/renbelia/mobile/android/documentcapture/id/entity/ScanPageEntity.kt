package com.renbelia.mobile.android.documentcapture.id.entity

/**
 * How one page of the document is scanned, as the scan configuration gives it: the page [type]
 * (FRONT, BACK, ...), the [recognizer] that reads it, whether its text can be read and how many
 * camera frames are sent with it.
 */
data class ScanPageEntity(
    val type: String?,
    val recognizer: String?,
    val ocrSupported: Boolean,
    val numberOfFrames: Int
) {
    /**
     * A page with no type counts as the front. For example, a null type gives "FRONT", and
     * pageSide() gives 0.
     */
    fun pageName(): String = type ?: "FRONT"

    /** 1 for the back of the document, 0 for any other page. */
    fun pageSide(): Int = if (type == "BACK") 1 else 0

    /** Camera frames are kept with the page when the server asks for some. */
    fun isHighRes(): Boolean = numberOfFrames > 0
}
