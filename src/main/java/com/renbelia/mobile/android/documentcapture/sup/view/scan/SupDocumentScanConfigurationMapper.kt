/*
 * Converts a domain supplementary-document configuration into the view data used by the scan
 * screens. It copies the resource id and the country code unchanged and passes the document type
 * to the injected DocumentTypeEntityToViewDataMapper, which converts it to its view form.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan

import com.renbelia.mobile.android.documentcapture.sup.domain.model.SupDocumentConfigurationEntity
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper
import javax.inject.Inject

class SupDocumentScanConfigurationMapper @Inject constructor(
    private val documentEntityToViewDataMapper: DocumentTypeEntityToViewDataMapper
) : Mapper<SupDocumentConfigurationEntity, SupDocumentScanConfigurationViewData> {

    override fun map(from: SupDocumentConfigurationEntity): SupDocumentScanConfigurationViewData {
        return SupDocumentScanConfigurationViewData(
            resourceId = from.resourceId,
            countryIso3Code = from.countryIso3Code,
            documentType = documentEntityToViewDataMapper.map(from.documentType)
        )
    }
}
