package com.renbelia.mobile.android.yotisdkcore.core.data.repository

import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration

interface ISessionConfigurationCacheDataStore {
    /**
     * Stores each configuration so that a feature can read its own back by requirement id.
     */
    fun saveConfigurations(configurations: List<ResourceConfiguration>)
}
