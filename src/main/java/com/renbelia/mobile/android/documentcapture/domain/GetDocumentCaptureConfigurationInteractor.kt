/*
 * Supplies the document resource configuration as a use case that needs no parameters:
 * buildUseCase ignores its argument and returns the repository's resourceConfiguration Single
 * unchanged, so emission and errors come entirely from the injected repository.
 */
package com.renbelia.mobile.android.documentcapture.domain

import com.renbelia.mobile.android.yotidocs.common.SingleUseCase
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

import io.reactivex.Single

import javax.inject.Inject

class GetDocumentCaptureConfigurationInteractor @Inject
internal constructor(
    private val documentResourceRepository: ResourceConfigurationRepository<DocumentResourceConfigEntity>
) : SingleUseCase<DocumentResourceConfigEntity, Void?>() {

    override fun buildUseCase(params: Void?): Single<DocumentResourceConfigEntity> =
        documentResourceRepository.resourceConfiguration

}
