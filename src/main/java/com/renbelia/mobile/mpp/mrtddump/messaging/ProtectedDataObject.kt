package com.renbelia.mobile.mpp.mrtddump.messaging

import com.renbelia.mobile.mpp.mrtddump.support.ApduBytes

/**
 * The data already held is kept, and setValue adds new bytes after it.
 */
internal class ProtectedDataObject(dataTag: Int, val tag: Int, value: ByteArray) : DataObject(dataTag, value) {

    // Appends newData to the data already held
    fun setValue(newData: ByteArray) {
        data = ApduBytes.buildApdu(data, newData)
    }
}
