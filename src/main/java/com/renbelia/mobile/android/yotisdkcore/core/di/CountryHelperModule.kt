package com.renbelia.mobile.android.yotisdkcore.core.di

import android.content.Context
import com.renbelia.mobile.android.common.ui.components.utils.CountryCodeHelper
import com.renbelia.mobile.android.common.ui.components.utils.DemonymProvider
import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class CountryHelperModule(private val context: Context) {

    /**
     * Unscoped: every injection gets a new DemonymProvider, and also a new CountryCodeHelper built
     * on it.
     */
    @Provides
    fun providesDemonymProvider(): IDemonymProvider = DemonymProvider(context)

    @Provides
    fun providesCountryCodeHelper(demonymProvider: IDemonymProvider): CountryCodeHelper =
        CountryCodeHelper(demonymProvider)

    /**
     * Only the localised country list is shared within the component.
     */
    @Provides
    @Singleton
    fun providesLocalisedCountriesProvider(): LocalisedCountriesProvider = LocalisedCountriesProvider(context)
}
