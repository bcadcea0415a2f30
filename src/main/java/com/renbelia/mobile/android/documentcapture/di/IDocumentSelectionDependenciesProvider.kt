/*
 * Contract through which the host supplies the two mappers the selection screens need.
 * SelectionModule republishes these properties as singleton bindings, so the value a property
 * first returns is shared by all injected fragments.
 */
package com.renbelia.mobile.android.documentcapture.di

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity

interface IDocumentSelectionDependenciesProvider {

    val scanConfigToEducationalViewDataMapper: ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>

    val docResourceConfigToSelectionViewDataMapper: Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>

}
