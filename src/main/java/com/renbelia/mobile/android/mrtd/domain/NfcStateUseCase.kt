/*
 * Turns events from the NFC event source into the events that observers see. Most pass straight
 * through, while errors and retry counting go through NfcErrorHandler. Because of transformLatest,
 * each new source event cancels the work for the previous one, so a retry state after a disabled
 * event is emitted only if no other event arrives during the wait.
 */
package com.renbelia.mobile.android.mrtd.domain

import com.renbelia.mobile.android.mrtd.domain.model.ErrorState
import com.renbelia.mobile.android.mrtd.domain.model.MrtdEvent
import com.renbelia.mobile.android.mrtd.domain.model.StateIdle
import com.renbelia.mobile.android.mrtd.domain.model.StateNfcDisabled

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

internal class NfcStateUseCase @Inject constructor(
    private val controller: NfcEventSource,
    private val errorHandler: NfcErrorHandler,
) {

    // A new event cancels the handling of the previous one, including a pending delay.
    fun observeState(): Flow<MrtdEvent> =
        controller.getEvents()
            .transformLatest { state ->
                emitAll(
                    flow {
                        when (state) {
                            StateNfcDisabled.INSTANCE -> {
                                emit(state)
                                // Give the user time to enable NFC before emitting the retry state.
                                delay(15000L)
                                // Reached only after a full 15-second wait with no newer event,
                                // and each time it is reached the handler's attempt counter goes
                                // up.
                                emit(errorHandler.getRetryState())
                            }

                            // An idle event clears the attempt counter, so the next disabled
                            // period starts counting from zero.
                            StateIdle.INSTANCE -> {
                                errorHandler.resetAttempts()
                                emit(state)
                            }

                            is ErrorState -> {
                                // The incoming ErrorState is not emitted as it is; the handler
                                // returns a new ErrorState or a FailedState for the same error.
                                emit(errorHandler.handleError(state.error))
                            }

                            else -> {
                                emit(state)
                            }
                        }
                    }
                )
            }
}
