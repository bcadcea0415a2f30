package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider
import com.renbelia.mobile.android.yotidocs.common.Mapper

/**
 * Supplies the scan configuration source, its view mapper and the navigation to the scan screen
 * from outside the module, so each kind of document brings its own.
 */
interface IDocumentScanDependenciesProvider {

    /**
     * Each value is read once per component: the scan module provides them as singletons, so a
     * getter returning new objects is still used only once.
     */
    val scanNavigatorProvider: IScanNavigatorProvider<IScanConfigurationViewData>

    val scanConfigurationToViewDataMapper: Mapper<IScanConfigurationEntity, IScanConfigurationViewData>

    val scanConfigurationRepository: IScanConfigurationRepository<IScanConfigurationEntity>
}
