/*
 * Turns one document step of a session into a FeatureStep for the step tracker. createStep builds
 * the capture configuration, the objective view data and a StepDescription, and wraps them in a
 * SignpostStep labelled with the step's one-based number. createComposition picks an ID or a
 * supplementary description and gives it a group index from DocumentCaptureStepEnumerator. That
 * index is computed over document steps only, so liveness steps never shift it.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view

import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider
import com.renbelia.mobile.android.commonui.UiSessionConfiguration
import com.renbelia.mobile.android.remote.model.Session
import com.renbelia.mobile.android.yotisdkcore.R
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.ResourceConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.view.ObjectiveEntityToViewDataMapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentCaptureSubTypeEntity.SELECTABLE_DOCUMENT
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentCaptureTypeEntity.ID_DOCUMENT
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentCaptureTypeEntity.SUPPLEMENTARY_DOCUMENT
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper

import javax.inject.Inject

class DocumentResourceMapper @Inject constructor(
    private val documentTypeEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper,
    private val objectiveTypeToViewDataMapper: ObjectiveEntityToViewDataMapper,
    private val documentCaptureStepEnumerator: DocumentCaptureStepEnumerator,
    private val demonymProvider: IDemonymProvider,
    private val session: Session
) : ResourceMapper<DocumentResourceConfigEntity>() {

    override fun createStep(
        resources: List<ResourceConfigurationEntity>,
        resource: DocumentResourceConfigEntity,
        position: Int,
        uiSessionConfiguration: UiSessionConfiguration
    ): FeatureStep {
        // The fourth argument is true only when the session has exactly one step of any kind, and
        // the fifth only for the SELECTABLE_DOCUMENT subtype.
        val configuration = DocumentCaptureConfiguration(
            uiSessionConfiguration,
            session,
            resource.requirementId,
            resources.size == 1,
            resource.subType == SELECTABLE_DOCUMENT
        )
        val objectiveViewData = objectiveTypeToViewDataMapper.map(resource.objective)
        val stepDescription = createComposition(resource, resources)

        // The label is one-based, e.g. position 0 shows "1"; any type other than ID_DOCUMENT is
        // treated as a supplementary document.
        return FeatureStep(
            SignpostStep(
                stepDescription,
                (position + 1).toString(),
                listOf(
                    objectiveViewData.singleStepText,
                    R.string.yds_verification_context_second_single_flow_document_content_description
                )
            ),
            configuration,
            objectiveViewData,
            if (resource.type == ID_DOCUMENT) FeatureStep.FeatureType.ID_DOCUMENT else FeatureStep.FeatureType.SUPPLEMENTARY_DOCUMENT,
            resource.feature.launcher,
            resource.isCompleted
        )
    }

    private fun createComposition(
        resource: DocumentResourceConfigEntity,
        resources: List<ResourceConfigurationEntity>
    ): StepDescription {
        val documentTypeViewData = documentTypeEntityToViewDataMapper.map(resource.document)
        // Non-document resources are dropped here, so the enumerator only sees document steps when
        // it groups and numbers them.
        val steps = resources.mapNotNull { it as? DocumentResourceConfigEntity }
        val groupedPosition = documentCaptureStepEnumerator.indexOf(steps, resource)

        // This when has no else branch, so it must cover every value of resource.type. ID steps
        // take the country's ISO3 code and demonym name, both null when the step has no country,
        // while supplementary steps take their mapped objective instead.
        return when (resource.type) {
            ID_DOCUMENT -> IdDocumentStepComposition(
                resource.country?.iso3Code,
                resource.country?.iso3Code?.let(demonymProvider::getDemonym)?.name,
                documentTypeViewData,
                groupedPosition
            )
            SUPPLEMENTARY_DOCUMENT -> SupplementaryDocumentStepComposition(
                objectiveTypeToViewDataMapper.map(resource.objective),
                documentTypeViewData,
                groupedPosition
            )
        }
    }

}
