package com.renbelia.mobile.mpp.smartcard

/**
 * An ISO 7816-4 response APDU: the response data followed by the two status bytes.
 */
class ResponseAPDU(bytes: ByteArray) {

    /**
     * Copied so later changes to the caller's array cannot alter this response.
     */
    private val apdu: ByteArray = bytes.copyOf()

    init {
        // A two-byte response is valid and has empty data.
        require(apdu.size >= 2) { "A response APDU needs at least the two status bytes" }
    }

    /** The response data without the status bytes. */
    val data: ByteArray
        get() = apdu.copyOfRange(0, apdu.size - 2)

    val SW1: Int
        get() = apdu[apdu.size - 2].toInt() and 0xFF

    val SW2: Int
        get() = apdu[apdu.size - 1].toInt() and 0xFF

    /** Both status bytes as one value, e.g. 0x9000. */
    val SW1SW2: Int
        get() = SW1 shl 8 or SW2

    fun getBytes(): ByteArray = apdu.copyOf()
}
