/*
 * Identifies a document resource by id together with its document type and country ISO3 code.
 */
package com.renbelia.mobile.android.documentcapture.domain.model

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

data class DocumentResourceInfoEntity(
    val id: String,
    val documentType: DocumentResourceConfigEntity.DocumentTypeEntity,
    val countryIso3Code: String
)
