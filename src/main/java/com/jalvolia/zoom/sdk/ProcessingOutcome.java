/*
 * Processing outcomes in a fixed ordinal order; isComplete accepts only a finished success or
 * failure.
 */
package com.jalvolia.zoom.sdk;

enum ProcessingOutcome {

    ZOOM_CLOSE,
    ZOOM_FAR,

    PROCESSING_COMPLETE_TIMED_OUT,
    PROCESSING_COMPLETE_SUCCESS,
    PROCESSING_COMPLETE_FAILURE,
    PROCESSING_COMPLETE_STILL_COMPUTING;

    final boolean isComplete() {
        // Timed out, still computing and both distance outcomes count as not complete.
        return this == PROCESSING_COMPLETE_FAILURE || this == PROCESSING_COMPLETE_SUCCESS;
    }
}
