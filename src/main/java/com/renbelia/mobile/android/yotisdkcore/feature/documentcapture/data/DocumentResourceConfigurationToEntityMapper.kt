package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data

import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper
import com.renbelia.mobile.android.yotisdkcore.core.data.model.CaptureObjectiveType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.DocumentType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.CaptureObjectiveTypeEntity
import com.renbelia.mobile.android.yotisdkcore.core.domain.model.FeatureEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.CountryEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentCaptureSubTypeEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity.DocumentCaptureTypeEntity
import javax.inject.Inject

/**
 * Maps an ID or supplementary document resource. A document without an objective proves identity
 * (ID document) or address (supplementary document).
 */
class DocumentResourceConfigurationToEntityMapper @Inject internal constructor(
    private val documentTypeMapper: DocumentTypeDataToEntityMapper,
    private val objectiveTypeMapper: ObjectiveTypeDataToEntityMapper,
    private val taskMapper: TaskToEntityMapper
) : Mapper<ResourceConfiguration, DocumentResourceConfigEntity> {

    override fun map(from: ResourceConfiguration): DocumentResourceConfigEntity {
        // Every resource type other than SUPPLEMENTARY_DOCUMENT is treated as an ID document.
        val type = if (from.type == ResourceType.SUPPLEMENTARY_DOCUMENT) {
            DocumentCaptureTypeEntity.SUPPLEMENTARY_DOCUMENT
        } else {
            DocumentCaptureTypeEntity.ID_DOCUMENT
        }
        // Country codes are kept as received. Each country's supported documents keep their order
        // and go through the same document type mapping as the document itself.
        val countries = from.supportedCountries.map { country ->
            CountryEntity(country.code, country.supportedDocuments.map { documentTypeMapper.map(it.type) })
        }
        return DocumentResourceConfigEntity(
            requirementId = from.requirementId,
            feature = if (type == DocumentCaptureTypeEntity.ID_DOCUMENT) {
                FeatureEntity.ID_DOCUMENT_CAPTURE
            } else {
                FeatureEntity.SUPPLEMENTARY_DOCUMENT_CAPTURE
            },
            isCompleted = from.state == StateType.COMPLETED,
            type = type,
            subType = if (from.selectableDocument) {
                DocumentCaptureSubTypeEntity.SELECTABLE_DOCUMENT
            } else {
                DocumentCaptureSubTypeEntity.FIXED_DOCUMENT
            },
            objective = objectiveTypeMapper.map(from.objective?.type ?: CaptureObjectiveType.UNKNOWN)
                ?: if (type == DocumentCaptureTypeEntity.ID_DOCUMENT) {
                    CaptureObjectiveTypeEntity.PROOF_OF_IDENTITY
                } else {
                    CaptureObjectiveTypeEntity.PROOF_OF_ADDRESS
                },
            document = documentTypeMapper.map(from.document?.type ?: DocumentType.UNKNOWN),
            countries = countries,
            preselectedCountry = from.preselectedCountry?.let { iso3 ->
                countries.find { it.iso3Code.equals(iso3, ignoreCase = true) } ?: CountryEntity(iso3, emptyList())
            },
            tasks = from.tasks.map(taskMapper::map)
        )
    }
}
