package com.renbelia.mobile.mpp.mrtddump.support

/**
 * Joins byte blocks into one APDU body; null blocks are skipped.
 */
object ApduBytes {

    fun concat(first: ByteArray?, second: ByteArray?): ByteArray = buildApdu(first, second)

    /**
     * Parts are written in argument order; with no parts, or only nulls, the result is empty.
     */
    fun buildApdu(vararg parts: ByteArray?): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        for (part in parts) {
            if (part != null) out.write(part)
        }
        return out.toByteArray()
    }
}
