package com.renbelia.mobile.mpp.mrtddump

/** A two-key retail-MAC key (K_MAC or KS_MAC), 16 bytes. */
class MacKey(bytes: ByteArray) {
    /**
     * Copied on the way in and out, so no caller holds the stored array.
     */
    private val key = bytes.copyOf()

    val bytes: ByteArray
        get() = key.copyOf()
}
