/*
 * Turns NFC read errors and retry requests into MrtdEvent values, using two counters that persist
 * for the life of the instance. resetAttempts clears attempts, but nothing resets errorCount.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.ErrorState
import com.renbelia.mobile.android.mrtd.domain.model.FailedState
import com.renbelia.mobile.android.mrtd.domain.model.MrtdErrorReason
import com.renbelia.mobile.android.mrtd.domain.model.MrtdEvent
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingComplete
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingFailed

import javax.inject.Inject

internal class NfcErrorHandler @Inject constructor() {

    companion object {
        private const val MAX_ATTEMPTS = 2
        private const val MAX_ERRORS = 2
    }

    private var attempts = 0
    private var errorCount = 0

    /**
     * Only errors with recoverable false are counted. The counter goes up before the comparison,
     * so with MAX_ERRORS 2 the first two give ErrorState and the third and later give FailedState.
     */
    fun handleError(error: MrtdErrorReason): MrtdEvent = when {
        error.recoverable -> FailedState(error)
        ++errorCount > MAX_ERRORS -> FailedState(error)
        else -> ErrorState(error)
    }

    /**
     * Since the last reset, the first two calls give StateReadingFailed, and the third and later
     * give StateReadingComplete.
     */
    fun getRetryState(): MrtdEvent =
        if (++attempts > MAX_ATTEMPTS) StateReadingComplete.INSTANCE else StateReadingFailed.INSTANCE

    fun resetAttempts() {
        attempts = 0
    }
}
