package com.renbelia.mobile.android.mrtd.data

import com.renbelia.mobile.android.mrtd.domain.model.ErrorState
import com.renbelia.mobile.android.mrtd.domain.model.MrtdErrorReason
import com.renbelia.mobile.android.mrtd.domain.model.MrtdEvent
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingProgress
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingSuccess
import com.renbelia.mobile.mpp.mrtddump.ReadError
import com.renbelia.mobile.mpp.mrtddump.ReaderEvent
import javax.inject.Inject

/**
 * Turns the chip reader's events into the capture flow's events.
 */
class NfcEventMapper @Inject constructor() {

    /**
     * Every reader error becomes a retryable ErrorState, never a FailedState. The when over
     * ReadError has no else branch, so a new ReadError value will not compile here until it is
     * mapped.
     */
    fun map(readerEvent: ReaderEvent): MrtdEvent = when (readerEvent) {
        is ReaderEvent.Progress -> StateReadingProgress(readerEvent.percent)
        is ReaderEvent.Complete -> StateReadingSuccess(readerEvent.files)
        is ReaderEvent.Error -> ErrorState(
            when (readerEvent.reason) {
                ReadError.AUTHENTICATION -> MrtdErrorReason.BAD_AUTH
                ReadError.INVALID_DATA -> MrtdErrorReason.INVALID_DATA
                ReadError.TAG_LOST -> MrtdErrorReason.CHIP_LOST
                ReadError.OTHER -> MrtdErrorReason.OTHER
            }
        )
    }
}
