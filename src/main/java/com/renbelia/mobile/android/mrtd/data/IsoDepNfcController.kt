package com.renbelia.mobile.android.mrtd.data

import android.nfc.tech.IsoDep
import com.renbelia.mobile.mpp.mrtddump.io.NfcController

/**
 * The chip transport over the tag's ISO 14443-4 (IsoDep) technology.
 */
internal class IsoDepNfcController(private val isoDep: IsoDep) : NfcController {

    override fun connect() {
        // Connects only once, so calling connect on an already open tag does nothing.
        if (!isoDep.isConnected) isoDep.connect()
    }

    override fun transceive(command: ByteArray): ByteArray = isoDep.transceive(command)

    override fun setTimeout(timeoutMs: Long) {
        // toInt truncates, so the timeout must fit an Int. For example, 3_000_000_000 ms would
        // become -1_294_967_296.
        isoDep.timeout = timeoutMs.toInt()
    }

    override fun close() {
        try {
            isoDep.close()
        } catch (e: java.io.IOException) {
            // The tag is already gone; nothing is left to release.
        }
    }
}
