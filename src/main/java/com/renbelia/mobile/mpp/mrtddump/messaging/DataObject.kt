package com.renbelia.mobile.mpp.mrtddump.messaging

/**
 * A BER-TLV data object. [data] is the value as stored and [value] reads the same storage, so a
 * subclass that writes data is seen through value.
 */
open class DataObject(private val dataTag: Int, value: ByteArray) {

    var data: ByteArray = value

    val value: ByteArray
        get() = data

    /** Tag, BER length (short or long form) and value. */
    fun encode(): ByteArray {
        val out = java.io.ByteArrayOutputStream()
        // Tags above 0xFF are written as two bytes, high byte first.
        if (dataTag > 0xFF) out.write(dataTag shr 8 and 0xFF)
        out.write(dataTag and 0xFF)
        out.write(encodeLength(data.size))
        out.write(data)
        return out.toByteArray()
    }

    companion object {
        /**
         * Example: 5 gives 05, 200 gives 81 C8, and 300 gives 82 01 2C.
         */
        fun encodeLength(length: Int): ByteArray = when {
            length < 0x80 -> byteArrayOf(length.toByte())
            length <= 0xFF -> byteArrayOf(0x81.toByte(), length.toByte())
            else -> byteArrayOf(0x82.toByte(), (length shr 8).toByte(), length.toByte())
        }
    }
}
