package com.renbelia.mobile.android.yotisdkcore.core.di

import android.content.Context
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.SessionConfigurationCacheDataStore
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
internal class SessionConfigurationModule(context: Context) : ConfigurationPreferencesModule(context) {

    /**
     * Binds the writer to its interface, one per component. The shared base module gives it the
     * same preferences file the features read from.
     */
    @Provides
    @Singleton
    fun providesSessionConfigurationDataStore(
        dataStore: SessionConfigurationCacheDataStore
    ): ISessionConfigurationCacheDataStore = dataStore
}
