/*
 * Converts a domain document type value into the matching data-layer DocumentType, one to one by
 * name.
 */
package com.renbelia.mobile.android.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity

import javax.inject.Inject

/**
 * Has no state or dependencies, so every injected instance behaves the same.
 */
internal class DocumentTypeEntityToDataMapper @Inject constructor() :
    Mapper<DocumentTypeEntity, DocumentType> {
    override fun map(from: DocumentTypeEntity): DocumentType {
        // With no else branch, this when must cover every DocumentTypeEntity value to compile, so
        // adding a value forces a new branch here. Each branch maps to the value of the same name,
        // so the two sets of values must stay in step.
        return when (from) {
            DocumentTypeEntity.PASSPORT -> DocumentType.PASSPORT
            DocumentTypeEntity.DRIVING_LICENCE -> DocumentType.DRIVING_LICENCE
            DocumentTypeEntity.NATIONAL_ID -> DocumentType.NATIONAL_ID
            DocumentTypeEntity.STATE_ID -> DocumentType.STATE_ID
            DocumentTypeEntity.MYKAD -> DocumentType.MYKAD
            DocumentTypeEntity.AADHAAR -> DocumentType.AADHAAR
            DocumentTypeEntity.PAN -> DocumentType.PAN
            DocumentTypeEntity.SSS_ID_CARD -> DocumentType.SSS_ID_CARD
            DocumentTypeEntity.POSTAL_ID -> DocumentType.POSTAL_ID
            DocumentTypeEntity.RESIDENCE_PERMIT -> DocumentType.RESIDENCE_PERMIT
            DocumentTypeEntity.UTILITY_BILL -> DocumentType.UTILITY_BILL
            DocumentTypeEntity.COUNCIL_TAX_BILL -> DocumentType.COUNCIL_TAX_BILL
            DocumentTypeEntity.PHONE_BILL -> DocumentType.PHONE_BILL
            DocumentTypeEntity.PROFESSIONAL_ID -> DocumentType.PROFESSIONAL_ID
            DocumentTypeEntity.VOTER_ID -> DocumentType.VOTER_ID
            DocumentTypeEntity.HEALTH_CARD_QUEBEC -> DocumentType.HEALTH_CARD_QUEBEC
            // UNKNOWN is carried across as its own value rather than rejected or replaced.
            DocumentTypeEntity.UNKNOWN -> DocumentType.UNKNOWN
        }
    }
}
