package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view

import androidx.annotation.StringRes
import com.renbelia.mobile.android.yotisdkcore.R

/**
 * The document types as shown to the user. [implicitNationality]: the type only exists in one
 * country, so its name is not preceded by a nationality. [showEducational]: the user is shown how
 * to capture it before the camera opens.
 */
enum class DocumentTypeViewData(
    @StringRes private val nameRes: Int,
    @StringRes private val lowercaseNameRes: Int,
    val implicitNationality: Boolean,
    val showEducational: Boolean
) {
    /**
     * Arguments in order: name, lowercase name, implicitNationality, showEducational. MYKAD,
     * AADHAAR, PAN, SSS_ID_CARD and HEALTH_CARD_QUEBEC are the only types with implicit
     * nationality.
     */
    PASSPORT(R.string.core_document_passport, R.string.core_document_passport_lowercase, false, true),
    DRIVING_LICENCE(R.string.core_document_driving_licence, R.string.core_document_driving_licence_lowercase, false, true),
    NATIONAL_ID(R.string.core_document_national_id, R.string.core_document_national_id_lowercase, false, true),
    STATE_ID(R.string.core_document_state_id, R.string.core_document_state_id_lowercase, false, true),
    MYKAD(R.string.core_document_mykad, R.string.core_document_mykad_lowercase, true, true),
    AADHAAR(R.string.core_document_aadhaar, R.string.core_document_aadhaar_lowercase, true, true),
    PAN(R.string.core_document_pan, R.string.core_document_pan_lowercase, true, true),
    SSS_ID_CARD(R.string.core_document_sss_id_card, R.string.core_document_sss_id_card_lowercase, true, true),
    POSTAL_ID(R.string.core_document_postal_id, R.string.core_document_postal_id_lowercase, false, true),
    RESIDENCE_PERMIT(R.string.core_document_residence_permit, R.string.core_document_residence_permit_lowercase, false, true),
    PROFESSIONAL_ID(R.string.core_document_professional_id, R.string.core_document_professional_id_lowercase, false, true),
    VOTER_ID(R.string.core_document_voter_id, R.string.core_document_voter_id_lowercase, false, true),
    HEALTH_CARD_QUEBEC(R.string.core_document_health_card_quebec, R.string.core_document_health_card_quebec_lowercase, true, true),
    /**
     * The three bills are the only types without the educational step before the camera opens.
     */
    UTILITY_BILL(R.string.core_document_utility_bill, R.string.core_document_utility_bill_lowercase, false, false),
    COUNCIL_TAX_BILL(R.string.core_document_council_tax_bill, R.string.core_document_council_tax_bill_lowercase, false, false),
    PHONE_BILL(R.string.core_document_phone_bill, R.string.core_document_phone_bill_lowercase, false, false),
    UNKNOWN(R.string.core_document_unknown, R.string.core_document_unknown_lowercase, false, true);

    /**
     * The names of this type for documents of the given country.
     */
    @Suppress("UNUSED_PARAMETER")
    fun getDocumentName(iso3Code: String?) = DocumentName(nameRes, lowercaseNameRes)

    /**
     * Holds string resource ids, not text. Resolve them with a Context before showing them.
     */
    data class DocumentName(@StringRes val name: Int, @StringRes val lowercaseName: Int)
}
