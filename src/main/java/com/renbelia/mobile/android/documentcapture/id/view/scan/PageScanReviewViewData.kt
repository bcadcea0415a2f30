package com.renbelia.mobile.android.documentcapture.id.view.scan

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.File

/**
 * A scanned page to check before going on: its picture, which side it is and whether it is the
 * document's last page (the upload can follow it unless the chip is read first).
 */
@Parcelize
data class PageScanReviewViewData(
    val imagePath: String,
    val pageSide: Int,
    val isLastPage: Boolean,
    val nfcAvailable: Boolean,
    val documentName: Int
) : Parcelable {

    /**
     * True only for an existing regular file, so a directory or a deleted path is not reviewable.
     */
    fun isReviewable(): Boolean = File(imagePath).isFile

    /**
     * For example, the first of two pages gives true, and so does the last page with a chip. Only
     * the last page without a chip gives false.
     */
    fun isUploadDisabled(): Boolean = !isLastPage || nfcAvailable
}
