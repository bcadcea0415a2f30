package com.renbelia.mobile.android.yotisdkcore.core.di

import android.content.Context
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Gives a feature the cached configuration of the resource (requirement) it was started for.
 */
@Module
class ResourceConfigurationModule(context: Context, private val requirementId: String) :
    ConfigurationPreferencesModule(context) {

    /**
     * The preference key this feature reads. It must equal the requirement id its configuration
     * was saved under.
     */
    @Provides
    @RequirementId
    fun providesRequirementId(): String = requirementId

    /**
     * Binds the reader to its interface, one per component.
     */
    @Provides
    @Singleton
    fun providesResourceConfigurationDataStore(
        dataStore: ResourceConfigurationCacheDataStore
    ): IResourceConfigurationCacheDataStore = dataStore
}
