/*
 * Ten capture stages, from education and the enable prompt through scanning to error, failure and
 * abort.
 */
package com.renbelia.mobile.android.mrtd.view;

public enum MrtdCaptureState {
    EDUCATION,
    ENABLE_PROMPT,
    SCAN_START,
    SCAN_PROGRESS,
    SCAN_COMPLETE,
    ERROR_DETECT,
    FAIL_DETECT,
    ERROR_READ,
    FAIL_READ,
    ABORTED
}
