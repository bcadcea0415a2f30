package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@EspressoOpen
@Module
class ScanModule(private val scanDependencies: IDocumentScanDependenciesProvider) {

    /**
     * Singleton scope caches the first value read from the dependencies, so later changes to the
     * provider's properties are not seen by this component.
     */
    @Provides
    @Singleton
    fun providesEntityToScanConfigurationViewDataMapper()
            : Mapper<IScanConfigurationEntity, IScanConfigurationViewData> =
        scanDependencies.scanConfigurationToViewDataMapper

    @Provides
    @Singleton
    fun providesScanConfigurationRepository(): IScanConfigurationRepository<IScanConfigurationEntity> =
        scanDependencies.scanConfigurationRepository

    @Provides
    @Singleton
    fun providesScanNavigatorProvider(): IScanNavigatorProvider<IScanConfigurationViewData> =
        scanDependencies.scanNavigatorProvider
}
