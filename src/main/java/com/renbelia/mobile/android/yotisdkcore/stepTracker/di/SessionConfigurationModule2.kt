/*
 * Dagger module that binds the session configuration repository interface to its concrete
 * implementation and pulls in the step tracker and country helper modules.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di

import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationRepositoryImpl
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule
import com.renbelia.mobile.android.yotisdkcore.core.domain.SessionConfigurationRepository
import dagger.Module
import dagger.Provides

@Module(includes = [StepTrackerModule::class, CountryHelperModule::class])
class SessionConfigurationModule2 {

    /**
     * Returns the injected implementation as the interface type, so consumers depend only on
     * SessionConfigurationRepository.
     */
    @Provides
    fun provideSessionConfigurationRepository(
            dataSource: SessionConfigurationRepositoryImpl
    ): SessionConfigurationRepository {
        return dataSource
    }
}
