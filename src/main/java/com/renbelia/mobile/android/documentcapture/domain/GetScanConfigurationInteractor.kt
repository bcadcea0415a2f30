/*
 * Fetches the scan configuration for one country and document type by delegating to the scan
 * configuration repository as a single-value use case.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.domain.model.ScanConfigurationRequestParams
import com.renbelia.mobile.android.yotidocs.common.SingleUseCase

import io.reactivex.Single

import javax.inject.Inject

class GetScanConfigurationInteractor @Inject
internal constructor(
    private val configurationRepository: IScanConfigurationRepository<IScanConfigurationEntity>
) : SingleUseCase<IScanConfigurationEntity, ScanConfigurationRequestParams?>() {

    // Null params do not throw here; they yield a Single that fails with IllegalArgumentException
    // on subscription. Otherwise the ISO3 code and document type go to the repository unchanged.
    override fun buildUseCase(params: ScanConfigurationRequestParams?): Single<IScanConfigurationEntity> =
        params?.let {
            configurationRepository.getScanConfiguration(it.iso3Code, it.documentType)

        } ?: Single.error(
            IllegalArgumentException("CountryEntity and document type are mandatory to " +
                "request scan configuration!"))

}
