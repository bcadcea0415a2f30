package com.renbelia.mobile.android.documentcapture.sup.domain.model

import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity

/**
 * How to capture the supplementary document of a resource.
 */
data class SupDocumentScanConfigurationEntity(
    override val countryIso3Code: String,
    override val documentType: DocumentTypeEntity,
    val scanSettings: Map<String, Any>?,
    override val resourceId: String
) : IScanConfigurationEntity

/** The supplementary document configuration is its scan configuration. */
typealias SupDocumentConfigurationEntity = SupDocumentScanConfigurationEntity
