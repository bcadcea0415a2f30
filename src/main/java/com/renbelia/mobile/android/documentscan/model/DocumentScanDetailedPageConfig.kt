package com.renbelia.mobile.android.documentscan.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * How one page of a document is scanned: its position ([index], [pageSide] 0 = front, 1 = back),
 * whether the page may be taken without recognition once [manualScanTimerMs] have passed, whether
 * the scan screen shows its instructions, whether camera frames are kept with the page ([highRes])
 * and the page's height/width ratio in the viewfinder ([scale]).
 */
@Parcelize
data class DocumentScanDetailedPageConfig(
    val documentTypeName: String,
    val pageName: String,
    val index: Int,
    val pageSide: Int,
    val allowManualCapture: Boolean,
    val showInstructions: Boolean,
    val manualScanTimerMs: Long,
    val highRes: Boolean,
    val scale: Float
) : Parcelable
