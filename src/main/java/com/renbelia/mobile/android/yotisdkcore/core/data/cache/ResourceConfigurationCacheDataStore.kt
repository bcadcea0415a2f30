package com.renbelia.mobile.android.yotisdkcore.core.data.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferences
import com.renbelia.mobile.android.yotisdkcore.core.di.RequirementId
import javax.inject.Inject

/**
 * Reads back the resource configuration that [SessionConfigurationCacheDataStore] stored under
 * the requirement id.
 */
class ResourceConfigurationCacheDataStore @Inject constructor(
    @ConfigurationPreferences private val preferences: SharedPreferences,
    @RequirementId private val requirementId: String,
    private val gson: Gson
) : IResourceConfigurationCacheDataStore {

    /**
     * Throws IllegalStateException when nothing is stored under this requirement id, for example
     * if no configurations were saved before the feature started.
     */
    override fun getResourceConfiguration(): ResourceConfiguration {
        val json = preferences.getString(requirementId, null)
            ?: throw IllegalStateException("No configuration cached for requirement $requirementId")
        // The stored string must be JSON that Gson can read as ResourceConfiguration; otherwise
        // Gson throws.
        return gson.fromJson(json, ResourceConfiguration::class.java)
    }
}
