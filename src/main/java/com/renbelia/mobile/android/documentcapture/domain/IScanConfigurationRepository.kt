/*
 * Contract for loading a scan configuration for a country ISO3 code and document type, emitted
 * once as a Single of the implementation's entity subtype.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

import io.reactivex.Single

interface IScanConfigurationRepository<T : IScanConfigurationEntity> {

    fun getScanConfiguration(countryIso3Code: String,
                             documentType: DocumentResourceConfigEntity.DocumentTypeEntity): Single<T>

}
