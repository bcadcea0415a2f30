/*
 * Holds the issuing country's ISO3 code, which defaults to an empty string, and the document type
 * for a scan configuration request.
 */
package com.renbelia.mobile.android.documentcapture.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

data class ScanConfigurationRequestParams(
    val iso3Code: String = "",
    val documentType: DocumentResourceConfigEntity.DocumentTypeEntity
)
