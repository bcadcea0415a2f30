/*
 * Converts the document type picked on the selection screen into the domain's document type by
 * mapping each constant to the one with the same name. The `when` has no else branch, so adding a
 * constant to DocumentTypeViewData stops this from compiling until a matching branch is added
 * here.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

import javax.inject.Inject

internal class DocumentTypeViewDataToEntityMapper @Inject constructor() : Mapper<DocumentTypeViewData, DocumentTypeEntity> {

    /**
     * Every case returns a fixed constant, so the mapping never fails and needs no injected state.
     * For example, DRIVING_LICENCE becomes DocumentTypeEntity.DRIVING_LICENCE.
     */
    override fun map(from: DocumentTypeViewData): DocumentTypeEntity {
        return when (from) {
            DocumentTypeViewData.PASSPORT -> DocumentTypeEntity.PASSPORT
            DocumentTypeViewData.DRIVING_LICENCE -> DocumentTypeEntity.DRIVING_LICENCE
            DocumentTypeViewData.NATIONAL_ID -> DocumentTypeEntity.NATIONAL_ID
            DocumentTypeViewData.STATE_ID -> DocumentTypeEntity.STATE_ID
            DocumentTypeViewData.MYKAD -> DocumentTypeEntity.MYKAD
            DocumentTypeViewData.AADHAAR -> DocumentTypeEntity.AADHAAR
            DocumentTypeViewData.PAN -> DocumentTypeEntity.PAN
            DocumentTypeViewData.SSS_ID_CARD -> DocumentTypeEntity.SSS_ID_CARD
            DocumentTypeViewData.POSTAL_ID -> DocumentTypeEntity.POSTAL_ID
            DocumentTypeViewData.RESIDENCE_PERMIT -> DocumentTypeEntity.RESIDENCE_PERMIT
            DocumentTypeViewData.PROFESSIONAL_ID -> DocumentTypeEntity.PROFESSIONAL_ID
            DocumentTypeViewData.VOTER_ID -> DocumentTypeEntity.VOTER_ID
            DocumentTypeViewData.HEALTH_CARD_QUEBEC -> DocumentTypeEntity.HEALTH_CARD_QUEBEC
            DocumentTypeViewData.UTILITY_BILL -> DocumentTypeEntity.UTILITY_BILL
            DocumentTypeViewData.COUNCIL_TAX_BILL -> DocumentTypeEntity.COUNCIL_TAX_BILL
            DocumentTypeViewData.PHONE_BILL -> DocumentTypeEntity.PHONE_BILL
            // UNKNOWN is passed through as the entity's UNKNOWN, not rejected.
            DocumentTypeViewData.UNKNOWN -> DocumentTypeEntity.UNKNOWN
        }
    }
}
