/*
 * Provides a CountryCodeHelper through Dagger by passing an IDemonymProvider, taken from its
 * provider, to CountryHelperModule. The static create and providesCountryCodeHelper methods let
 * callers build the factory or call the module directly with a demonym provider they already hold.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.common.ui.components.utils.CountryCodeHelper;
import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CountryHelperModule_ProvidesCountryCodeHelperFactory implements Factory<CountryCodeHelper> {
  private final CountryHelperModule module;

  /**
   * Asked once per get call, so each helper is built from whatever demonym provider the binding
   * yields at that moment.
   */
  private final Provider<IDemonymProvider> demonymProvider;

  public CountryHelperModule_ProvidesCountryCodeHelperFactory(CountryHelperModule module,
      Provider<IDemonymProvider> demonymProvider) {
    this.module = module;
    this.demonymProvider = demonymProvider;
  }

  @Override
  public CountryCodeHelper get() {
    return providesCountryCodeHelper(module, demonymProvider.get());
  }

  public static CountryHelperModule_ProvidesCountryCodeHelperFactory create(
      CountryHelperModule module, Provider<IDemonymProvider> demonymProvider) {
    return new CountryHelperModule_ProvidesCountryCodeHelperFactory(module, demonymProvider);
  }

  public static CountryCodeHelper providesCountryCodeHelper(CountryHelperModule instance,
      IDemonymProvider demonymProvider) {
    // A null helper from the module raises a NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(instance.providesCountryCodeHelper(demonymProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
