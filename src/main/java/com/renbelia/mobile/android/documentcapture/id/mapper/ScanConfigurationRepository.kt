/*
 * Fetches the scan configuration for a country and document type from ConfigurationService, then
 * fills in client-side fields before mapping the result to IdDocumentScanConfigurationEntity. The
 * request carries the injected requirement id, the ISO3 code and the mapped document type. Each
 * response object is changed in place: blinkIdKey comes from the apiKey getter reversed, ocrKey
 * gets a fixed string, and isActive is taken from the cached resource configuration. Error mapping
 * is applied last, so failures in the mapping steps are converted as well.
 */
package com.renbelia.mobile.android.documentcapture.id.mapper

import android.util.Base64

import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper
import com.renbelia.mobile.android.documentcapture.data.remote.model.ScanConfigurationRequestParams
import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.id.data.remote.ConfigurationService
import com.renbelia.mobile.android.documentcapture.id.entity.IdDocumentScanConfigurationEntity
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper
import com.renbelia.mobile.android.yotidocs.common.extension.onErrorMapToErrorEntity
import com.renbelia.mobile.android.yotisdkcore.core.data.model.StateType
import com.renbelia.mobile.android.yotisdkcore.core.data.model.Task
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.RequirementId
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

import io.reactivex.Single

import javax.inject.Inject

class ScanConfigurationRepository @Inject internal constructor(
    private val configurationService: ConfigurationService,
    private val resourceConfigDataSource: IResourceConfigurationCacheDataStore,
    @RequirementId private val requirementId: String,
    private val scanConfigurationDataToEntityMapper: DocumentEntityMapper,
    private val documentTypeEntityToDataMapper: DocumentTypeEntityToDataMapper,
    private val exceptionToEntityMapper: RemoteExceptionToEntityMapper
) : IScanConfigurationRepository<IdDocumentScanConfigurationEntity> {

    override fun getScanConfiguration(
        countryIso3Code: String,
        documentType: DocumentResourceConfigEntity.DocumentTypeEntity
    ): Single<IdDocumentScanConfigurationEntity> {
        return configurationService.execute(
            ScanConfigurationRequestParams(
                requirement_id = requirementId,
                issuing_country = countryIso3Code,
                document_type = documentTypeEntityToDataMapper.map(documentType)
            )
        ).map {
            it.apply {
                // apiKey is recomputed on every read, and its result is reversed character by
                // character before it is stored.
                blinkIdKey = apiKey.reversed()
                // ocrKey gets the same literal whatever the response contains.
                ocrKey = "LICENSEE_PLACEHOLDER"
                // isActive is true only when some cached task is ID_DOCUMENT_TEXT_DATA_EXTRACTION
                // with state REQUIRED, and a cache with no tasks gives false. The cache is read
                // when each response arrives, not when the request is built.
                isActive =
                    resourceConfigDataSource.getResourceConfiguration().tasks.any { task ->
                        task.type == Task.TaskType.ID_DOCUMENT_TEXT_DATA_EXTRACTION &&
                                task.state == StateType.REQUIRED
                    }
            }
        }.map(scanConfigurationDataToEntityMapper::map)
            .onErrorMapToErrorEntity(exceptionToEntityMapper)
    }

    /**
     * This getter has no backing field, so each access decodes the constant from Base64 and
     * unmasks it again.
     */
    private val apiKey: String
        get() {
            val key: String =
                "clMnZSEECUYEGwceJGMyY3gCGmYCBRlGFVIBWjlqCXIeZgJeeGEQQiBGCFl/cTRgCl0zYB1yMV4Jd" +
                        "TdfFwIBfRtbNAQkajh3AQQTRXhABwIEehl5enEtYxoELgk6SRRTOnEaXjkGMFMedQ5BHgEjACFHM" +
                        "Ho6VAp9AGAYenYIcGU6SnZcOEYRCQ4fCQQrXQl0LkclaTxZBWUVByhyHGgGUxpTc3QjdHV+LGMLe" +
                        "DVUFnIcSnZ/GFQBSSl4Ol14BwZoYF0zAy5AGlICXQlEK3gUcgNHBAA1RHFQJH4YUH8JF1QHcQFwD" +
                        "kcSQg=="

            // The decoded bytes are read as UTF-8, so the XOR works on the characters of the
            // decoded text rather than on raw bytes. Byte sequences that are not valid UTF-8 are
            // replaced before masking.
            val input = String(Base64.decode(key, Base64.DEFAULT), Charsets.UTF_8)
            // The stored key is XOR-masked; unmask it character by character.
            val mask = charArrayOf(keyMaskHead(), *keyMaskTail().reversedArray())
            val output = StringBuilder()
            // The mask index wraps with modulo, so with a mask of size 4, i = 5 uses mask[1]. The
            // mask always holds at least the head character, so the modulo never divides by zero.
            for (i in input.indices) {
                output.append((input[i].toInt() xor mask[i % mask.size].toInt()).toChar())
            }
            return output.toString()
        }
}
