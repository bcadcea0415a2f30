package com.renbelia.mobile.android.documentscan.ui

import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedPageConfig
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * The capture state machine of a document's pages, scanned one after the other.
 */
class ScanStateManager(private val pages: List<DocumentScanDetailedPageConfig>) {

    /**
     * Starts disabled; a BehaviorSubject gives a new subscriber the current state at once.
     */
    private val state = BehaviorSubject.createDefault<CaptureState>(CaptureState.DisabledState)
    /**
     * A subscriber misses any PageReadyState sent before it subscribed.
     */
    private val viewStates = PublishSubject.create<ScanViewState>()
    private var pageIndex = 0

    fun captureState(): BehaviorSubject<CaptureState> = state

    fun observeState(): Observable<ScanViewState> = viewStates

    fun pageConfig(): DocumentScanDetailedPageConfig = pages[pageIndex]

    /** Makes [index] the page being scanned. */
    fun selectPage(index: Int) {
        // Clamped: -1 selects the first page, 5 with three pages the last. An empty page list
        // throws, as the range is empty.
        pageIndex = index.coerceIn(0, pages.size - 1)
    }

    @Synchronized
    fun dispatch(event: ScanEvent) {
        val current = state.value ?: CaptureState.DisabledState
        val next = when (event) {
            ScanModeEvent.ScanModeDisabledEvent -> CaptureState.DisabledState
            // Steps advance only from the state before them: Ready, Capturing, Recognized,
            // Completed. An event out of order leaves the state unchanged.
            ScanModeEvent.ScanModeEnabledEvent, ScanEvent.ResetEvent -> CaptureState.ReadyState
            ScanEvent.ImageCapturedEvent ->
                if (current == CaptureState.ReadyState) CaptureState.CapturingState else current
            ScanEvent.RecognitionSucceededEvent, ScanEvent.ManualCaptureEvent ->
                if (current == CaptureState.CapturingState) CaptureState.RecognizedState else current
            ScanEvent.CompletedEvent ->
                if (current == CaptureState.RecognizedState) CaptureState.CompletedState else current
            ScanEvent.ImageAcceptedEvent, ScanEvent.DetectionSucceededEvent -> current
        }
        // Nothing is emitted for an unchanged state; PageReadyState is sent only on entering
        // ReadyState.
        if (next != current) {
            state.onNext(next)
            if (next == CaptureState.ReadyState) viewStates.onNext(ScanViewState.PageReadyState(pageConfig()))
        }
    }
}
