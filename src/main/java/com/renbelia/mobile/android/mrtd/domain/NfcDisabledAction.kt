/*
 * Lets a caller stop the NFC event source listening without depending on it directly.
 */
package com.renbelia.mobile.android.mrtd.domain

import javax.inject.Inject

internal class NfcDisabledAction @Inject constructor(
    private val listener: NfcEventSource
) {
    fun notifyDisabled() {
        listener.stopListening()
    }
}
