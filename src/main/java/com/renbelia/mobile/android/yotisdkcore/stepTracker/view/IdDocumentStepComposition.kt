/*
 * Builds the accessible description of an ID document step from its document type, optional
 * country code and demonym, and its index among similar steps. getDescription first tries a
 * specific text: an ordinal one for UNKNOWN documents, or a plain document-type one when the type
 * implies nationality. Otherwise it falls back to the demonym plus the document name, or to the
 * document name alone.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcelable

import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData

import kotlinx.android.parcel.Parcelize

@Parcelize
data class IdDocumentStepComposition(
    private val iso3Code: String?,
    private val demonym: String?,
    private val documentType: DocumentTypeViewData,
    private val groupedPosition: Int?
) : StepDescription(), Parcelable {

    override fun getDescription(res: Resources): String {
        val documentName = res.getString(documentType.getDocumentName(iso3Code).lowercaseName)
        val hasDemonym = demonym != null
        var description: String? = null

        // For UNKNOWN documents the ordinal text is used only for positions 0 to 3. For example,
        // position 1 with a demonym gives the second-ID demonym string formatted with the demonym,
        // while a null or larger position leaves description null and falls through to the
        // fallback.
        if (documentType == DocumentTypeViewData.UNKNOWN) {
            description = ordinalDescriptionResId(groupedPosition, hasDemonym)?.let {
                res.getString(it, demonym)
            }
        } else {
            // Types with implicit nationality never mention the demonym, even when one is known.
            if (documentType.implicitNationality) {
                description = res.getString(
                    R.string.yds_verification_context_multi_flow_document_type_content_description,
                    documentName
                )
            }
        }

        return when {
            description != null -> description
            hasDemonym -> res.getString(
                R.string.yds_verification_context_multi_flow_document_type_demonym_content_description,
                demonym,
                documentName
            )
            else -> res.getString(
                R.string.yds_verification_context_multi_flow_document_type_content_description,
                documentName
            )
        }
    }

    /**
     * Maps a zero-based group index to a first to fourth ordinal string, choosing the demonym
     * variant when hasDemonym is true.
     */
    private fun ordinalDescriptionResId(position: Int?, hasDemonym: Boolean): Int? =
        when (position) {
            0 -> if (hasDemonym) R.string.yds_verification_context_multi_flow_document_demonym_first_id_content_description
            else R.string.yds_verification_context_multi_flow_document_first_id_content_description
            1 -> if (hasDemonym) R.string.yds_verification_context_multi_flow_document_demonym_second_id_content_description
            else R.string.yds_verification_context_multi_flow_document_second_id_content_description
            2 -> if (hasDemonym) R.string.yds_verification_context_multi_flow_document_demonym_third_id_content_description
            else R.string.yds_verification_context_multi_flow_document_third_id_content_description
            3 -> if (hasDemonym) R.string.yds_verification_context_multi_flow_document_demonym_fourth_id_content_description
            else R.string.yds_verification_context_multi_flow_document_fourth_id_content_description
            else -> null
        }

}
