package com.renbelia.mobile.android.yotisdkcore.core.view

import com.renbelia.mobile.android.remote.model.Session
import kotlinx.android.parcel.Parcelize

/**
 * Carries only the session. Parcelize requires Session to be parcelable.
 */
@Parcelize
data class YotiSdkConfiguration(val session: Session) : IFeatureConfiguration
