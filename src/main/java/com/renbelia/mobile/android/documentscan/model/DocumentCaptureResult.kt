package com.renbelia.mobile.android.documentscan.model

import com.renbelia.mobile.android.documentscan.model.result.Address
import com.renbelia.mobile.android.documentscan.model.result.DocumentData
import com.renbelia.mobile.android.documentscan.model.result.Holder
import com.renbelia.mobile.android.documentscan.model.result.MetaData
import java.io.Serializable

/**
 * What the scan of one page gave: the page picture and frames (metaData) and whatever text was read
 * off it; the text parts are null when nothing was recognised.
 */
data class DocumentCaptureResult(
    val address: Address?,
    val metaData: MetaData,
    val holder: Holder?,
    val secondaryHolder: Holder?,
    val documentData: DocumentData?
) : Serializable
