package com.renbelia.mobile.android.documentcapture.sup.view.scan

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * The supplementary document resource to capture.
 */
@Parcelize
data class SupDocumentScanConfigurationViewData(
    override val resourceId: String,
    override val countryIso3Code: String,
    override val documentType: DocumentTypeViewData
) : IScanConfigurationViewData
