/*
 * Gives a snapshot of the current NFC state; MrtdCoreModule binds it to NfcStateRepository.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.NfcState

interface INfcStateRepository {

    fun getState(): NfcState
}
