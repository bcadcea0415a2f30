package com.renbelia.mobile.android.documentcapture.sup.view.scan

import android.net.Uri
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * A chosen supplementary document: where it was taken from ([uri]: the camera's file or a file
 * picked from another app) and, once reviewed, the local copy that is sent ([exportedFilePath]).
 */
@Parcelize
data class SupplementaryDocumentViewData(
    override val resourceId: String,
    override val countryIso3Code: String,
    override val documentType: DocumentTypeViewData,
    val uri: Uri,
    val exportedFilePath: String? = null
) : IDocumentViewData
