/*
 * Fetches the scan configuration for a country and document type: it builds request parameters
 * with the injected requirement id, calls the remote service, maps the response to an entity
 * through ScanConfigurationEntityMapper, and converts failures into error entities. The document
 * type is translated twice, to the data model on the way out and back to the entity model on the
 * way in.
 */
package com.renbelia.mobile.android.documentcapture.supplementary.data

import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.documentcapture.data.remote.model.ScanConfigurationRequestParams
import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.sup.data.remote.SupScanConfigurationService
import com.renbelia.mobile.android.documentcapture.sup.domain.model.SupDocumentScanConfigurationEntity
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.yotisdkcore.core.di.RequirementId
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import io.reactivex.Single
import javax.inject.Inject

internal class ScanConfigurationRepository @Inject constructor(
    private val configurationService: SupScanConfigurationService,
    @RequirementId private val requirementId: String,
    private val scanConfigDataToEntityMapper: ScanConfigurationEntityMapper,
    private val documentTypeEntityToDataMapper: DocumentTypeEntityToDataMapper,
    private val exceptionToEntityMapper: RemoteExceptionToEntityMapper
) : IScanConfigurationRepository<SupDocumentScanConfigurationEntity> {

    override fun getScanConfiguration(
        countryIso3Code: String,
        documentType: DocumentResourceConfigEntity.DocumentTypeEntity
    ): Single<SupDocumentScanConfigurationEntity> {
        // The requirement id comes from injection, not from callers, so every request from one
        // instance carries the same id.
        val params = ScanConfigurationRequestParams(
            requirementId,
            countryIso3Code,
            documentTypeEntityToDataMapper.map(documentType)
        )
        // The error mapping comes after map, so exceptions thrown by the mapper are converted as
        // well as those from the service.
        return configurationService.execute(params)
            .map { scanConfigDataToEntityMapper.map(it) }
            .onErrorMapToErrorEntity(exceptionToEntityMapper)
    }
}
