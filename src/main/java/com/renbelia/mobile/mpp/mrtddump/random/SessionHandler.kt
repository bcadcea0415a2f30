package com.renbelia.mobile.mpp.mrtddump.random

import com.renbelia.mobile.mpp.mrtddump.EncryptionKey
import com.renbelia.mobile.mpp.mrtddump.MacKey

/**
 * Holds the session keys agreed by the access-control protocol (KS_Enc and KS_MAC for BAC).
 */
class SessionHandler(
    private val sessionEncryptionKey: EncryptionKey,
    private val sessionMacKey: MacKey
) {
    /**
     * Hands back the key given to the constructor; nothing in this class replaces it.
     */
    fun encryptionKey(): EncryptionKey = sessionEncryptionKey

    fun macKey(): MacKey = sessionMacKey
}
