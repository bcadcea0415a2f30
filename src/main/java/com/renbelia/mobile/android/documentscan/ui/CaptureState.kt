package com.renbelia.mobile.android.documentscan.ui

/**
 * Where the scan of the current page stands.
 */
sealed class CaptureState {
    /** Scanning is off. */
    object DisabledState : CaptureState()

    /** Waiting for the first frame of the page. */
    object ReadyState : CaptureState()

    /** The page picture is taken; frames are kept until the page is recognised. */
    object CapturingState : CaptureState()

    /** The page is recognised (or taken without recognition once the timer ran out). */
    object RecognizedState : CaptureState()

    /** The page's result was delivered. */
    object CompletedState : CaptureState()
}
