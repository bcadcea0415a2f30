package com.renbelia.mobile.android.documentscan.ui

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/** Passes the capture states in which frames are being kept. */
object CaptureEventFilter : Predicate<CaptureState> {
    override fun test(state: CaptureState) = state == CaptureState.CapturingState
}

/** Once frames are being kept, the page may be taken without recognition when the timer runs out. */
class CaptureEventObserver(private val viewModel: ScanDocumentMultiSideViewModel) : Consumer<CaptureState> {
    /**
     * Runs for each CapturingState that CaptureEventFilter passes; when the timer ends,
     * ManualCaptureEvent is dispatched.
     */
    override fun accept(state: CaptureState) {
        viewModel.startManualCaptureTimer()
    }
}

/** Passes the capture state in which the page is ready to be turned into a result. */
object RecognitionEventFilter : Predicate<CaptureState> {
    override fun test(state: CaptureState) = state == CaptureState.RecognizedState
}

/** Builds the result of the recognised page. */
class RecognitionEventMapper(
    private val viewModel: ScanDocumentMultiSideViewModel
) : Function<CaptureState, SingleSource<ScanViewState>> {
    override fun apply(state: CaptureState): SingleSource<ScanViewState> {
        // Read when the state arrives, so the result belongs to the page selected at that moment.
        val page = viewModel.stateManager.pageConfig()
        return viewModel.resultBuilderInteractor.buildResult(page.index)
            .map<ScanViewState> { result: DocumentCaptureResult -> ScanViewState.PageScannedState(page, result) }
            .onErrorResumeNext { Single.just(ScanViewState.ScanErrorState) }
    }
}

/** Hands the scanned page to the screen. */
class RecognitionEventObserver(private val viewModel: ScanDocumentMultiSideViewModel) : Consumer<ScanViewState> {
    override fun accept(state: ScanViewState) {
        viewModel._state.value = state
    }
}

/** Shows the screen what the state machine announces. */
class StateObserver(private val viewModel: ScanDocumentMultiSideViewModel) : Consumer<ScanViewState> {
    override fun accept(state: ScanViewState) {
        viewModel._state.value = state
    }
}

/** The manual capture time ran out: the page is taken as it is. */
class ManualCaptureTimerTask(private val viewModel: ScanDocumentMultiSideViewModel) : Runnable {
    override fun run() {
        // Moves to RecognizedState only while capturing; after recognition or a reset, this does
        // nothing.
        viewModel.stateManager.dispatch(ScanEvent.ManualCaptureEvent)
    }
}
