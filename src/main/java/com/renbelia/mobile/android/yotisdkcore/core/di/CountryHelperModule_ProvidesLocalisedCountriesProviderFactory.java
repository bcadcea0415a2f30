/*
 * Provides a LocalisedCountriesProvider through Dagger from CountryHelperModule, the module that
 * also declares the demonym and country code helper provides methods. get delegates to the static
 * method below, which takes the module explicitly.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesLocalisedCountriesProviderFactory implements Factory<LocalisedCountriesProvider> {
  private final CountryHelperModule module;

  public CountryHelperModule_ProvidesLocalisedCountriesProviderFactory(CountryHelperModule module) {
    this.module = module;
  }

  @Override
  public LocalisedCountriesProvider get() {
    return providesLocalisedCountriesProvider(module);
  }

  public static CountryHelperModule_ProvidesLocalisedCountriesProviderFactory create(
      CountryHelperModule module) {
    return new CountryHelperModule_ProvidesLocalisedCountriesProviderFactory(module);
  }

  public static LocalisedCountriesProvider providesLocalisedCountriesProvider(
      CountryHelperModule instance) {
    // The module is called on every get with no caching in this class; a null result raises a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesLocalisedCountriesProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
