package com.renbelia.mobile.mpp.smartcard.mapper

/**
 * Names the ISO 7816-4 instruction codes used with travel documents, for logging.
 */
class ISO7816InstructionToStringMapper {

    /**
     * Masks to one byte, so -0x50 and 0xB0 both name READ BINARY; unknown codes print as "INS XX".
     */
    fun map(ins: Int): String = NAMES[ins and 0xFF] ?: String.format("INS %02X", ins and 0xFF)

    private companion object {
        val NAMES = mapOf(
            0x22 to "MANAGE SECURITY ENVIRONMENT",
            0x82 to "EXTERNAL AUTHENTICATE",
            0x84 to "GET CHALLENGE",
            0x86 to "GENERAL AUTHENTICATE",
            0x88 to "INTERNAL AUTHENTICATE",
            0xA4 to "SELECT",
            0xB0 to "READ BINARY",
            0xB1 to "READ BINARY (odd)",
            0xC0 to "GET RESPONSE"
        )
    }
}
