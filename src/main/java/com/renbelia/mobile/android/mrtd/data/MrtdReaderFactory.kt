package com.renbelia.mobile.android.mrtd.data

import com.renbelia.mobile.mpp.mrtddump.MrtdReader
import com.renbelia.mobile.mpp.mrtddump.io.NfcController
import javax.inject.Inject

/** Builds the chip reader for one transport. */
class MrtdReaderFactory @Inject constructor() {

    /**
     * Each transport gets its own new reader; readers are never shared between tags.
     */
    fun create(controller: NfcController): MrtdReader = MrtdReader(controller)
}
