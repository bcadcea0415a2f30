/*
 * Dagger module for the NFC bindings needed outside a capture: the platform NFC adapter, and
 * NfcStateRepository bound as INfcStateRepository.
 */
package com.renbelia.mobile.android.mrtd.di

import android.content.Context
import android.nfc.NfcAdapter

import com.renbelia.mobile.android.mrtd.data.NfcStateRepository
import com.renbelia.mobile.android.mrtd.domain.INfcStateRepository
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen

import dagger.Module
import dagger.Provides

@EspressoOpen
@Module
internal class MrtdCoreModule {

    /**
     * getDefaultAdapter returns null on devices without NFC hardware, so anything that injects the
     * adapter must handle null.
     */
    @Provides
    fun provideNfcAdapter(context: Context): NfcAdapter? =
        NfcAdapter.getDefaultAdapter(context)

    @Provides
    fun provideNfcRepository(
        actual: NfcStateRepository
    ): INfcStateRepository = actual
}
