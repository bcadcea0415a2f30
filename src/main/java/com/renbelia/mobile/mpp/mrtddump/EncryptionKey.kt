package com.renbelia.mobile.mpp.mrtddump

/** A two-key triple-DES encryption key (K_Enc or KS_Enc), 16 bytes. */
class EncryptionKey(bytes: ByteArray) {
    /**
     * Copied on the way in and out, so no caller holds the stored array.
     */
    private val key = bytes.copyOf()

    val bytes: ByteArray
        get() = key.copyOf()
}
