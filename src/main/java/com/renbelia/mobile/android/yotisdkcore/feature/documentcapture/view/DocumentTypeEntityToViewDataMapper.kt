package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity
import javax.inject.Inject

/**
 * One-to-one mapping by name. With no else branch, a new DocumentTypeEntity value does not compile
 * until it has a view type here.
 */
class DocumentTypeEntityToViewDataMapper @Inject constructor() : Mapper<DocumentTypeEntity, DocumentTypeViewData> {

    override fun map(from: DocumentTypeEntity): DocumentTypeViewData = when (from) {
        DocumentTypeEntity.PASSPORT -> DocumentTypeViewData.PASSPORT
        DocumentTypeEntity.DRIVING_LICENCE -> DocumentTypeViewData.DRIVING_LICENCE
        DocumentTypeEntity.NATIONAL_ID -> DocumentTypeViewData.NATIONAL_ID
        DocumentTypeEntity.STATE_ID -> DocumentTypeViewData.STATE_ID
        DocumentTypeEntity.MYKAD -> DocumentTypeViewData.MYKAD
        DocumentTypeEntity.AADHAAR -> DocumentTypeViewData.AADHAAR
        DocumentTypeEntity.PAN -> DocumentTypeViewData.PAN
        DocumentTypeEntity.SSS_ID_CARD -> DocumentTypeViewData.SSS_ID_CARD
        DocumentTypeEntity.POSTAL_ID -> DocumentTypeViewData.POSTAL_ID
        DocumentTypeEntity.RESIDENCE_PERMIT -> DocumentTypeViewData.RESIDENCE_PERMIT
        DocumentTypeEntity.PROFESSIONAL_ID -> DocumentTypeViewData.PROFESSIONAL_ID
        DocumentTypeEntity.VOTER_ID -> DocumentTypeViewData.VOTER_ID
        DocumentTypeEntity.HEALTH_CARD_QUEBEC -> DocumentTypeViewData.HEALTH_CARD_QUEBEC
        DocumentTypeEntity.UTILITY_BILL -> DocumentTypeViewData.UTILITY_BILL
        DocumentTypeEntity.COUNCIL_TAX_BILL -> DocumentTypeViewData.COUNCIL_TAX_BILL
        DocumentTypeEntity.PHONE_BILL -> DocumentTypeViewData.PHONE_BILL
        // UNKNOWN stays UNKNOWN. It is then shown with the generic unknown document name and still
        // gets the educational step.
        DocumentTypeEntity.UNKNOWN -> DocumentTypeViewData.UNKNOWN
    }
}
