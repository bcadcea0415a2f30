package com.renbelia.mobile.android.documentcapture.id.view.scan

/**
 * The ID documents the scan screen knows, with the name the scanner is told and the page's
 * height/width ratio (passport pages 88 x 125 mm, cards 54 x 85.6 mm).
 */
enum class IdDocumentType(private val scale: Float) {
    /**
     * Only passports use the passport page ratio. Every other type, UNDEFINED included, uses the
     * card ratio.
     */
    PASSPORT(PASSPORT_PAGE),
    DRIVING_LICENCE(CARD),
    NATIONAL_ID(CARD),
    STATE_ID(CARD),
    MYKAD(CARD),
    AADHAAR(CARD),
    PAN(CARD),
    SSS_ID(CARD),
    POSTAL_ID(CARD),
    RESIDENCE_PERMIT(CARD),
    PROFESSIONAL_ID(CARD),
    VOTER_ID(CARD),
    HEALTH_CARD_QUEBEC(CARD),
    UNDEFINED(CARD);

    fun documentTypeName(): String = name

    fun scale(): Float = scale
}

private const val PASSPORT_PAGE = 88f / 125f
/**
 * About 0.631, compared with 0.704 for the passport ratio 88 / 125.
 */
private const val CARD = 54f / 85.6f
