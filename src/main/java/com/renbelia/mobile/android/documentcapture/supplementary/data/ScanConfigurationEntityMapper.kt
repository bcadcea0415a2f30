/*
 * Converts a scan configuration received from the remote service into its entity form, translating
 * only the document type and copying country code, scan settings and resource id unchanged.
 */
package com.renbelia.mobile.android.documentcapture.supplementary.data

import com.renbelia.mobile.android.documentcapture.sup.data.remote.model.SupDocumentScanConfiguration
import com.renbelia.mobile.android.documentcapture.sup.domain.model.SupDocumentScanConfigurationEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper
import javax.inject.Inject

internal class ScanConfigurationEntityMapper @Inject constructor(
    private val documentTypeDataToEntityMapper: DocumentTypeDataToEntityMapper
) : Mapper<SupDocumentScanConfiguration, SupDocumentScanConfigurationEntity> {
    override fun map(from: SupDocumentScanConfiguration): SupDocumentScanConfigurationEntity {
        val documentTypeEntity = documentTypeDataToEntityMapper.map(from.documentType)
        // Arguments are positional, so this order must match SupDocumentScanConfigurationEntity's
        // constructor: country code, document type, scan settings, resource id.
        return SupDocumentScanConfigurationEntity(
            from.countryIso3Code,
            documentTypeEntity,
            from.scanSettings,
            from.resourceId
        )
    }
}
