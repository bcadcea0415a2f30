/*
 * Scan configuration shape: the resource id plus the document type and country it applies to.
 */
package com.renbelia.mobile.android.documentcapture.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

interface IScanConfigurationEntity {

    val resourceId: String
    val documentType: DocumentResourceConfigEntity.DocumentTypeEntity
    val countryIso3Code: String
}
