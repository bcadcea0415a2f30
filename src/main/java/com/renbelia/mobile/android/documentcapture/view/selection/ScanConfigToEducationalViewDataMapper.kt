/*
 * Base for mappers that build educational screen data from a capture objective together with a
 * scan configuration of type T. Subclasses supply `map` and receive both inputs bundled in
 * MapperParams.
 */
package com.renbelia.mobile.android.documentcapture.view.selection

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData
import com.renbelia.mobile.android.yotidocs.common.Mapper
import com.renbelia.mobile.android.yotisdkcore.core.view.CaptureObjectiveTypeViewData

abstract class ScanConfigToEducationalViewDataMapper<T : IScanConfigurationViewData> :
        Mapper<ScanConfigToEducationalViewDataMapper.MapperParams<T>, DocumentEducationalViewData> {

    data class MapperParams<T: IScanConfigurationViewData>(val objective: CaptureObjectiveTypeViewData, val scanConfig: T)
}
