package com.renbelia.mobile.android.mrtd

import com.renbelia.mobile.android.mrtd.domain.model.BacCredential
import com.renbelia.mobile.android.yotisdkcore.core.view.IFeatureConfiguration
import kotlinx.parcelize.Parcelize

/** What the chip-reading feature needs: the MRZ credential that opens the chip. */
@Parcelize
data class MrtdCaptureConfiguration(val credential: BacCredential) : IFeatureConfiguration
