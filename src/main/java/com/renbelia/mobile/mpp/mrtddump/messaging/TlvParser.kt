package com.renbelia.mobile.mpp.mrtddump.messaging

import com.renbelia.mobile.mpp.mrtddump.MrtdCryptoException

/**
 * Splits a secure-messaging response body into its top-level data objects, keyed by tag.
 */
internal class TlvParser(private val bytes: ByteArray) {

    @Throws(MrtdCryptoException::class)
    fun parse(): Map<Int, ProtectedDataObject> {
        val objects = LinkedHashMap<Int, ProtectedDataObject>()
        var index = 0
        while (index < bytes.size) {
            var tag = bytes[index++].toInt() and 0xFF
            // When the low five bits are all set the tag takes two bytes, e.g. 5F 1F. Longer tags
            // are not read.
            if (tag and 0x1F == 0x1F) {
                tag = tag shl 8 or (byte(index++))
            }
            // Lengths 81 xx and 82 hi lo are read as long forms. Anything above 0x82 throws.
            var length = byte(index++)
            if (length == 0x81) {
                length = byte(index++)
            } else if (length == 0x82) {
                length = byte(index++) shl 8 or byte(index++)
            } else if (length > 0x82) {
                throw MrtdCryptoException("Unsupported length encoding in response")
            }
            // Checked before copying, so a short body throws MrtdCryptoException instead of an
            // index error.
            if (index + length > bytes.size) {
                throw MrtdCryptoException("Truncated data object ${Integer.toHexString(tag)} in response")
            }
            // A repeated tag replaces the earlier object.
            objects[tag] = ProtectedDataObject(tag, tag, bytes.copyOfRange(index, index + length))
            index += length
        }
        return objects
    }

    private fun byte(index: Int): Int {
        if (index >= bytes.size) throw MrtdCryptoException("Truncated data object in response")
        return bytes[index].toInt() and 0xFF
    }
}
