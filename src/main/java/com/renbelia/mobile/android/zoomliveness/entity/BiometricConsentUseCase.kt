package com.renbelia.mobile.android.zoomliveness.entity

import com.renbelia.mobile.android.yotidocs.common.CompletableUseCase
import io.reactivex.Completable
import javax.inject.Inject

/**
 * Sends the user's biometric consent through the biometric consent repository
 */
class BiometricConsentUseCase @Inject constructor(
    private val biometricConsentRepository: Uploader
) : CompletableUseCase<Unit>() {

    /**
     * The arguments are ignored. Completion or error comes entirely from the Uploader.
     */
    override fun buildUseCase(arguments: Unit?): Completable = biometricConsentRepository.upload()
}
