/*
 * Turns the stored ID scan configuration and one or two captured pages into the final scan result
 * view data, copying the identifying and licence fields from the configuration.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan

import com.renbelia.mobile.android.documentscan.model.DocumentCaptureResult
import com.renbelia.mobile.android.yotidocs.common.Mapper
import javax.inject.Inject

class DocumentScanResultMapper @Inject constructor() :
    Mapper<DocumentScanResultMapper.ScanResultInput, DocumentScanResultViewData> {

    override fun map(from: ScanResultInput): DocumentScanResultViewData =
        with(from.scanConfigData) {
            // The page list holds only the front page when result is null, otherwise front then
            // result.
            DocumentScanResultViewData(
                resourceId,
                countryIso3Code,
                documentType,
                blinkIdKey,
                blinkIdLicensee,
                null,
                listOfNotNull(from.resultFront, from.result)
            )
        }

    class ScanResultInput(
        val scanConfigData: IdScanConfigurationViewData,
        val resultFront: DocumentCaptureResult,
        val result: DocumentCaptureResult?
    )
}
