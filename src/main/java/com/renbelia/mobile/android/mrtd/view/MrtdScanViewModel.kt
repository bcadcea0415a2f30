package com.renbelia.mobile.android.mrtd.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renbelia.mobile.android.mrtd.domain.NfcDisabledAction
import com.renbelia.mobile.android.mrtd.domain.NfcEnabledAction
import com.renbelia.mobile.android.mrtd.domain.NfcStateChecker
import com.renbelia.mobile.android.mrtd.domain.NfcStateUseCase
import com.renbelia.mobile.android.mrtd.domain.model.ErrorState
import com.renbelia.mobile.android.mrtd.domain.model.FailedState
import com.renbelia.mobile.android.mrtd.domain.model.MrtdErrorReason
import com.renbelia.mobile.android.mrtd.domain.model.MrtdEvent
import com.renbelia.mobile.android.mrtd.domain.model.StateIdle
import com.renbelia.mobile.android.mrtd.domain.model.StateNfcDisabled
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingComplete
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingFailed
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingProgress
import com.renbelia.mobile.android.mrtd.domain.model.StateReadingSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * Drives the chip-reading screens, shared by the capture activity and its fragments: guidelines,
 * the NFC prompt, waiting for the chip, reading progress, errors, and the end of the step.
 */
internal class MrtdScanViewModel(
    private val nfcEnabledInteractor: NfcStateChecker,
    private val startListeningUseCase: NfcEnabledAction,
    private val readEventsUseCase: NfcStateUseCase,
    private val stopListeningUseCase: NfcDisabledAction
) : ViewModel() {

    /**
     * Every session starts on the guidelines.
     */
    private val mutableCaptureState = MutableLiveData(MrtdCaptureState.EDUCATION)
    val captureState: LiveData<MrtdCaptureState> = mutableCaptureState

    private val mutableProgress = MutableLiveData(0)
    val progress: LiveData<Int> = mutableProgress

    /** The data groups read, keyed by LDS tag, once the state is SCAN_COMPLETE; null when skipped. */
    var chipData: Map<Int, ByteArray>? = null
        private set

    /** Why the last read failed, for the error screen. */
    var errorReason: MrtdErrorReason? = null
        private set

    private var readJob: Job? = null

    /** Leaving the guidelines (primary button, close or back) goes on to the chip scan. */
    fun closeGuidelines() {
        startScanning()
    }

    /**
     * Starts waiting for the chip, or asks for NFC to be turned on first. Any earlier wait or read
     * is dropped.
     */
    fun startScanning() {
        // Cancelling first means two collectors never feed the same state.
        readJob?.cancel()
        // With NFC off, nothing is collected. onScreenResumed restarts the scan once NFC is back
        // on.
        if (!nfcEnabledInteractor.isAdapterEnabled()) {
            stopListeningUseCase.notifyDisabled()
            post(MrtdCaptureState.ENABLE_PROMPT)
            return
        }
        // Clears the last attempt's reason and progress, so a retry starts from 0%.
        errorReason = null
        mutableProgress.value = 0
        post(MrtdCaptureState.SCAN_START)
        startListeningUseCase.notifyEnabled()
        // The collection runs in viewModelScope, so it also ends when the view model is cleared.
        readJob = viewModelScope.launch {
            readEventsUseCase.observeState().collect { onEvent(it) }
        }
    }

    /**
     * The screen is back in front (e.g. from the NFC settings): scanning starts once NFC is on, and
     * stops with a prompt when NFC was turned off meanwhile.
     */
    fun onScreenResumed() {
        val state = mutableCaptureState.value
        val enabled = nfcEnabledInteractor.isAdapterEnabled()
        // Leaves every other state alone, so for example an error screen stays up after returning
        // from settings.
        if (state == MrtdCaptureState.ENABLE_PROMPT && enabled) {
            startScanning()
        } else if (!enabled && (state == MrtdCaptureState.SCAN_START || state == MrtdCaptureState.SCAN_PROGRESS)) {
            // NFC was turned off mid-scan. startScanning takes its disabled branch, stops
            // listening and shows the prompt.
            startScanning()
        }
    }

    fun retry() {
        startScanning()
    }

    /** Goes on with the document without its chip data. */
    fun skipChip() {
        // Reading stops before SCAN_COMPLETE is posted, so no reader job is left running after the
        // step ends.
        stopReading()
        chipData = null
        post(MrtdCaptureState.SCAN_COMPLETE)
    }

    fun abort() {
        stopReading()
        post(MrtdCaptureState.ABORTED)
    }

    private fun onEvent(event: MrtdEvent) {
        when (event) {
            // Acted on only if the adapter really is off now. A stale disabled event leaves the
            // scan running.
            StateNfcDisabled.INSTANCE -> if (!nfcEnabledInteractor.isAdapterEnabled()) {
                stopReading()
                post(MrtdCaptureState.ENABLE_PROMPT)
            }
            StateIdle.INSTANCE -> {
                // Shows the read screen starting from 0%.
                mutableProgress.value = 0
                post(MrtdCaptureState.SCAN_PROGRESS)
            }
            is StateReadingProgress -> {
                mutableProgress.value = event.progress
                post(MrtdCaptureState.SCAN_PROGRESS)
            }
            is StateReadingSuccess -> {
                stopReading()
                chipData = event.dataGroups
                post(MrtdCaptureState.SCAN_COMPLETE)
            }
            is ErrorState -> {
                // Unlike a failure, an error keeps the listener and collection running, so the
                // next tag can still be read while the error screen shows.
                errorReason = event.error
                post(MrtdCaptureState.ERROR_READ)
            }
            is FailedState -> {
                stopReading()
                errorReason = event.error
                post(MrtdCaptureState.FAIL_READ)
            }
            // The chip was not found. Listening goes on, so holding the passport again can still
            // start a read.
            StateReadingFailed.INSTANCE -> post(MrtdCaptureState.ERROR_DETECT)
            // The chip was not found after the last retry: the step can only go on without it.
            StateReadingComplete.INSTANCE -> {
                stopReading()
                post(MrtdCaptureState.FAIL_DETECT)
            }
        }
    }

    private fun stopReading() {
        readJob?.cancel()
        readJob = null
        // The job is cancelled before listening stops, so no event is handled after the listener
        // is told to stop.
        stopListeningUseCase.notifyDisabled()
    }

    private fun post(state: MrtdCaptureState) {
        mutableCaptureState.value = state
    }

    override fun onCleared() {
        // Only tells the listener to stop. The collection job ends together with viewModelScope.
        stopListeningUseCase.notifyDisabled()
    }
}
