package com.renbelia.mobile.android.mrtd.data

import android.nfc.Tag
import android.nfc.tech.IsoDep
import com.renbelia.mobile.mpp.mrtddump.io.NfcController
import javax.inject.Inject

/**
 * Opens the chip transport of a discovered tag; null when the tag does not speak ISO 14443-4.
 */
class MrtdControllerFactory @Inject constructor() {

    /**
     * A tag without IsoDep, such as a plain NFC-A memory card, gets no controller.
     */
    fun create(tag: Tag): NfcController? = IsoDep.get(tag)?.let { IsoDepNfcController(it) }
}
