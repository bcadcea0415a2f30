package com.renbelia.mobile.android.documentcapture.view.selection

import androidx.annotation.StringRes
import com.renbelia.mobile.android.commonui.CompoundTextResource

/**
 * What the educational screen shows before the camera opens.
 */
data class DocumentEducationalViewData(
    val headerText: CompoundTextResource,
    val subHeaderText: CompoundTextResource,
    @StringRes val primaryCtaText: Int,
    val profilePictureUrl: EducationalMediaResource?
)
