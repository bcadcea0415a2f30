/*
 * Caches each resource configuration in the injected preferences as Gson JSON, keyed by its
 * requirement id.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.cache

import android.content.SharedPreferences
import com.google.gson.Gson
import com.renbelia.mobile.android.yotisdkcore.core.data.model.ResourceConfiguration
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferences
import javax.inject.Inject

internal class SessionConfigurationCacheDataStore @Inject constructor(
    @ConfigurationPreferences private val preferences: SharedPreferences,
    private val gson: Gson
) : ISessionConfigurationCacheDataStore {

    override fun saveConfigurations(configurations: List<ResourceConfiguration>) {
        preferences.edit().run {
            // One editor holds all the writes, so a repeated requirementId keeps only its last
            // entry, and keys missing from the list stay stored.
            configurations.forEach {
                putString(
                    it.requirementId,
                    gson.toJson(it)
                )
            }
            // apply() writes the batch asynchronously and returns no result.
            apply()
        }
    }
}
