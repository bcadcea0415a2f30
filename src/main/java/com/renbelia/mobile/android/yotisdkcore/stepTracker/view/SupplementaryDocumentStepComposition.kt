package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import android.content.res.Resources
import android.os.Parcelable
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeViewData
import kotlinx.android.parcel.Parcelize

/**
 * Describes a supplementary document step: the document and what it proves; several alike steps
 * are numbered.
 */
@Parcelize
data class SupplementaryDocumentStepComposition(
    private val objective: CaptureObjectiveTypeViewData,
    private val documentType: DocumentTypeViewData,
    private val groupedPosition: Int?
) : StepDescription(), Parcelable {

    override fun getDescription(res: Resources): String {
        val documentName = res.getString(documentType.getDocumentName(null).lowercaseName)
        val objectiveText = res.getString(
            when (objective) {
                CaptureObjectiveTypeViewData.PROOF_OF_ADDRESS -> R.string.core_step_objective_address
                CaptureObjectiveTypeViewData.PROOF_OF_IDENTITY -> R.string.core_step_objective_identity
            }
        )
        // groupedPosition is zero-based but shown one-based, so position 0 reads as 1. Null picks
        // the unnumbered string, which takes only the document name and the objective.
        return groupedPosition?.let {
            res.getString(R.string.core_step_supplementary_document_numbered, documentName, objectiveText, it + 1)
        } ?: res.getString(R.string.core_step_supplementary_document, documentName, objectiveText)
    }
}
