package com.renbelia.mobile.android.documentscan.ui

/**
 * What happened during the scan of a page.
 */
sealed class ScanEvent {
    object ImageCapturedEvent : ScanEvent()
    /**
     * These two leave the capture state unchanged.
     */
    object ImageAcceptedEvent : ScanEvent()
    object DetectionSucceededEvent : ScanEvent()
    object RecognitionSucceededEvent : ScanEvent()

    /** The manual capture time ran out before the page was recognised. */
    object ManualCaptureEvent : ScanEvent()
    object CompletedEvent : ScanEvent()
    /**
     * Like enabling scan mode, this sends the state machine back to ReadyState.
     */
    object ResetEvent : ScanEvent()
}

/**
 * Scanning switched on or off.
 */
sealed class ScanModeEvent : ScanEvent() {
    object ScanModeEnabledEvent : ScanModeEvent()
    object ScanModeDisabledEvent : ScanModeEvent()
}
