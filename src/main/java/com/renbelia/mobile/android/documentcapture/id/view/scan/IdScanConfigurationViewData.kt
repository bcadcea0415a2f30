package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentscan.model.DocumentScanDetailedPageConfig
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * How to scan the ID document of a resource: its pages, the scanning engine's licence, whether its
 * text must be read and whether its chip can be read afterwards.
 */
@Parcelize
data class IdScanConfigurationViewData(
    override val resourceId: String,
    override val countryIso3Code: String,
    override val documentType: DocumentTypeViewData,
    val pages: List<DocumentScanDetailedPageConfig>,
    val logo: Int?,
    val blinkIdKey: String,
    val blinkIdLicensee: String?,
    val ocrRequired: Boolean,
    val nfcAvailable: Boolean
) : IScanConfigurationViewData
