/*
 * Provides an IDemonymProvider through Dagger by calling CountryHelperModule with no other inputs;
 * both get and the static helper go through the module method.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CountryHelperModule_ProvidesDemonymProviderFactory implements Factory<IDemonymProvider> {
  private final CountryHelperModule module;

  public CountryHelperModule_ProvidesDemonymProviderFactory(CountryHelperModule module) {
    this.module = module;
  }

  @Override
  public IDemonymProvider get() {
    return providesDemonymProvider(module);
  }

  public static CountryHelperModule_ProvidesDemonymProviderFactory create(
      CountryHelperModule module) {
    return new CountryHelperModule_ProvidesDemonymProviderFactory(module);
  }

  public static IDemonymProvider providesDemonymProvider(CountryHelperModule instance) {
    // Fails fast with a NullPointerException carrying this message when the module returns null,
    // so consumers such as the country code helper binding never receive null.
    return Preconditions.checkNotNull(instance.providesDemonymProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
