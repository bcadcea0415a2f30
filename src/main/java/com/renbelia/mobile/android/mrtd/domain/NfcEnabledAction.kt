/*
 * Lets a caller start the NFC event source listening without depending on it directly.
 */
package com.renbelia.mobile.android.mrtd.domain

import javax.inject.Inject

internal class NfcEnabledAction @Inject constructor(
    private val listener: NfcEventSource
) {
    fun notifyEnabled() {
        listener.startListening()
    }
}
