/*
 * Reports whether the NFC adapter is enabled by reading a fresh repository snapshot.
 */
package com.renbelia.mobile.android.mrtd.domain

import javax.inject.Inject

internal class NfcStateChecker @Inject constructor(
    private val repository: INfcStateRepository
) {
    fun isAdapterEnabled(): Boolean = repository.getState().adapterEnabled
}
