package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain

import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.ResourceConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.TaskEntity

/**
 * A document the session requires: an ID document or a supplementary (e.g. proof of address) one.
 * [document] is UNKNOWN when the user chooses the type; [countries] are those a document may come
 * from, with the types accepted from each.
 */
data class DocumentResourceConfigEntity(
    override val requirementId: String,
    override val feature: FeatureEntity,
    override val isCompleted: Boolean,
    val type: DocumentCaptureTypeEntity,
    val subType: DocumentCaptureSubTypeEntity,
    val objective: CaptureObjectiveTypeEntity,
    val document: DocumentTypeEntity,
    val countries: List<CountryEntity>,
    val preselectedCountry: CountryEntity?,
    val tasks: List<TaskEntity>
) : ResourceConfigurationEntity() {

    /**
     * The country the document comes from when it is known: the preselected one, or the only one
     * allowed.
     */
    val country: CountryEntity?
        get() = preselectedCountry ?: countries.singleOrNull()

    /**
     * ID_DOCUMENT also covers every resource type the mapper does not treat as supplementary.
     */
    enum class DocumentCaptureTypeEntity {
        ID_DOCUMENT,
        SUPPLEMENTARY_DOCUMENT
    }

    /**
     * SELECTABLE_DOCUMENT when the resource is marked selectable, FIXED_DOCUMENT otherwise.
     */
    enum class DocumentCaptureSubTypeEntity {
        SELECTABLE_DOCUMENT,
        FIXED_DOCUMENT
    }

    /**
     * Mirrors DocumentType and DocumentTypeViewData name for name. The mappers pair the values
     * case by case, so all three enums must change together.
     */
    enum class DocumentTypeEntity {
        PASSPORT,
        DRIVING_LICENCE,
        NATIONAL_ID,
        STATE_ID,
        MYKAD,
        AADHAAR,
        PAN,
        SSS_ID_CARD,
        POSTAL_ID,
        RESIDENCE_PERMIT,
        PROFESSIONAL_ID,
        VOTER_ID,
        HEALTH_CARD_QUEBEC,
        UTILITY_BILL,
        COUNCIL_TAX_BILL,
        PHONE_BILL,
        UNKNOWN
    }

    /**
     * iso3Code is not normalised for case. Compare codes ignoring case, as the configuration
     * mapper does.
     */
    data class CountryEntity(val iso3Code: String, val supportedDocuments: List<DocumentTypeEntity>)
}
