package com.renbelia.mobile.mpp.mrtddump.io

import java.io.IOException

/**
 * The contactless transport to the chip: sends one command APDU and returns the response APDU.
 */
interface NfcController {

    @Throws(IOException::class)
    fun connect()

    @Throws(IOException::class)
    fun transceive(command: ByteArray): ByteArray

    /** Time allowed for one exchange, in milliseconds. */
    fun setTimeout(timeoutMs: Long)

    /**
     * MrtdReader calls this after every read unless the config is reusable.
     */
    fun close()
}
