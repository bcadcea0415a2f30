/*
 * Dagger module that turns an IDocumentSelectionDependenciesProvider, given at construction, into
 * bindings for the selection screens' two mappers. Both provides methods are Singleton-scoped.
 * Each provider property is therefore read at most once per component, and that result is reused
 * for every injection.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotidocs.common.test.EspressoOpen
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@EspressoOpen
@Module
class SelectionModule(private val selectionDependencies: IDocumentSelectionDependenciesProvider) {

    /**
     * Binds by the full generic type, so injection sites must request exactly
     * ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>.
     */
    @Provides
    @Singleton
    fun providesEntityToEducationalViewData()
            : ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData> =
        selectionDependencies.scanConfigToEducationalViewDataMapper

    /**
     * The key is Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>; a Mapper with
     * other type arguments is a separate binding.
     */
    @Provides
    @Singleton
    fun providesEntityToSelectionViewData()
            : Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData> =
        selectionDependencies.docResourceConfigToSelectionViewDataMapper
}
