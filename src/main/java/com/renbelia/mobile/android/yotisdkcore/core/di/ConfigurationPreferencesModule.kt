package com.renbelia.mobile.android.yotisdkcore.core.di

import android.content.Context
import android.content.SharedPreferences
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Gives the preferences file shared by the step tracker (which writes the resource
 * configurations) and the features (which read theirs back).
 */
@Module
abstract class ConfigurationPreferencesModule(protected val context: Context) {

    /**
     * One instance per component. The writer and the readers must open the same file name, or the
     * readers find nothing.
     */
    @Provides
    @Singleton
    @ConfigurationPreferences
    @JvmName("providesConfigurationPreferences\$yoti_sdk_core_productionRelease")
    fun providesConfigurationPreferences(): SharedPreferences =
        context.getSharedPreferences(CONFIGURATION_PREFERENCES, Context.MODE_PRIVATE)

    private companion object {
        // Renaming this file orphans the configurations already stored under the old name.
        const val CONFIGURATION_PREFERENCES = "yoti_sdk_configuration_prefs"
    }
}
