/*
 * Dagger module that supplies the NFC capture dependencies, built around a BacCredential passed in
 * at construction. The credential is exposed as a singleton and then fed back in to build the
 * MrtdAuthentication, so both use the same document details. It also binds NfcPlatformController
 * as the NfcEventSource and gets a LocalBroadcastManager from the injected Context.
 */
package com.renbelia.mobile.android.mrtd.di

import android.content.Context

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.renbelia.mobile.android.mrtd.data.NfcPlatformController
import com.renbelia.mobile.android.mrtd.domain.NfcEventSource
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import com.renbelia.mobile.mpp.mrtddump.auth.BacAuthentication
import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthentication

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@EspressoOpen
@Module
internal class MrtdCaptureModule(
    private val authData: BacCredential
) {

    @Provides
    fun provideBroadcastManager(
        context: Context
    ): LocalBroadcastManager = LocalBroadcastManager.getInstance(context)

    @Provides
    fun provideNfcController(actual: NfcPlatformController): NfcEventSource = actual

    /**
     * The singleton scope only applies inside a component annotated with Singleton; the value
     * returned is always the constructor argument.
     */
    @Singleton
    @Provides
    fun provideAuthData(): BacCredential = authData

    @Provides
    fun provideAuthenticator(credential: BacCredential): MrtdAuthentication {
        // Arguments go in the order birth date, expiry date, document number; this method has no
        // scope, so each injection builds a new authenticator.
        return BacAuthentication.create(
            credential.dateOfBirth,
            credential.dateOfExpiry,
            credential.documentNumber
        )
    }
}
