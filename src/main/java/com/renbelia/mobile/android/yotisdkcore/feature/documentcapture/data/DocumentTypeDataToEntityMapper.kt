package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity
import javax.inject.Inject

/**
 * One-to-one mapping by name, with UNKNOWN kept as UNKNOWN. The when has no else branch, so a new
 * DocumentType value does not compile until it is mapped here.
 */
class DocumentTypeDataToEntityMapper @Inject constructor() : Mapper<DocumentType, DocumentTypeEntity> {

    override fun map(from: DocumentType): DocumentTypeEntity = when (from) {
        DocumentType.PASSPORT -> DocumentTypeEntity.PASSPORT
        DocumentType.DRIVING_LICENCE -> DocumentTypeEntity.DRIVING_LICENCE
        DocumentType.NATIONAL_ID -> DocumentTypeEntity.NATIONAL_ID
        DocumentType.STATE_ID -> DocumentTypeEntity.STATE_ID
        DocumentType.MYKAD -> DocumentTypeEntity.MYKAD
        DocumentType.AADHAAR -> DocumentTypeEntity.AADHAAR
        DocumentType.PAN -> DocumentTypeEntity.PAN
        DocumentType.SSS_ID_CARD -> DocumentTypeEntity.SSS_ID_CARD
        DocumentType.POSTAL_ID -> DocumentTypeEntity.POSTAL_ID
        DocumentType.RESIDENCE_PERMIT -> DocumentTypeEntity.RESIDENCE_PERMIT
        DocumentType.PROFESSIONAL_ID -> DocumentTypeEntity.PROFESSIONAL_ID
        DocumentType.VOTER_ID -> DocumentTypeEntity.VOTER_ID
        DocumentType.HEALTH_CARD_QUEBEC -> DocumentTypeEntity.HEALTH_CARD_QUEBEC
        DocumentType.UTILITY_BILL -> DocumentTypeEntity.UTILITY_BILL
        DocumentType.COUNCIL_TAX_BILL -> DocumentTypeEntity.COUNCIL_TAX_BILL
        DocumentType.PHONE_BILL -> DocumentTypeEntity.PHONE_BILL
        DocumentType.UNKNOWN -> DocumentTypeEntity.UNKNOWN
    }
}
