package com.renbelia.mobile.mpp.mrtddump.crypto

import java.security.MessageDigest

/**
 * BAC key derivation (ICAO 9303-11 §9.7.1): the key seed is the first 16 bytes of SHA-1 over the
 * MRZ information, and each key is the first 16 bytes of SHA-1(seed || counter) with DES parity
 * set. Counter 1 gives the encryption key, counter 2 the MAC key.
 */
object KeyDerivation {

    const val ENC_COUNTER = 1
    const val MAC_COUNTER = 2

    fun keySeed(mrzInformation: String): ByteArray =
        sha1(mrzInformation.toByteArray(Charsets.US_ASCII)).copyOf(16)

    fun deriveKey(keySeed: ByteArray, counter: Int): ByteArray {
        // The counter is appended as four big-endian bytes: 1 becomes 00 00 00 01.
        val input = keySeed + byteArrayOf(
            (counter shr 24).toByte(), (counter shr 16).toByte(), (counter shr 8).toByte(), counter.toByte()
        )
        return adjustParity(sha1(input).copyOf(16))
    }

    /**
     * Clears bit 0, then sets it when needed for odd parity: 0x00 becomes 0x01, and 0x03 becomes
     * 0x02.
     */
    private fun adjustParity(key: ByteArray): ByteArray = ByteArray(key.size) { index ->
        val b = key[index].toInt() and 0xFE
        (if (Integer.bitCount(b) % 2 == 0) b or 1 else b).toByte()
    }

    private fun sha1(data: ByteArray): ByteArray = MessageDigest.getInstance("SHA-1").digest(data)
}
