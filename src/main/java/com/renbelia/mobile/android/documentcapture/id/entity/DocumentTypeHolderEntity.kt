package com.renbelia.mobile.android.documentcapture.id.entity

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity

/**
 * The type of a document and the country (ISO 3166 alpha-3) that issued it.
 */
data class DocumentTypeHolderEntity(
    val documentType: DocumentTypeEntity,
    val countryIso3Code: String
)
