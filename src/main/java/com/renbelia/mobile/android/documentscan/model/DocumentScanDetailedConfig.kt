package com.renbelia.mobile.android.documentscan.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/** The pages of one document to scan, in order, and whether text must be read off them. */
@Parcelize
data class DocumentScanDetailedConfig(
    val pages: List<DocumentScanDetailedPageConfig>,
    val ocrRequired: Boolean
) : Parcelable
