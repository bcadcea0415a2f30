/*
 * Supplies the SharedPreferences used for configuration by delegating to a
 * ConfigurationPreferencesModule, as a Dagger Factory. get forwards to the static method, which
 * calls the module and rejects a null result.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory implements Factory<SharedPreferences> {
  private final ConfigurationPreferencesModule module;

  public ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory(
      ConfigurationPreferencesModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return providesConfigurationPreferences$yoti_sdk_core_productionRelease(module);
  }

  public static ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory create(
      ConfigurationPreferencesModule module) {
    return new ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory(module);
  }

  public static SharedPreferences providesConfigurationPreferences$yoti_sdk_core_productionRelease(
      ConfigurationPreferencesModule instance) {
    // If the module method returns null, Preconditions.checkNotNull throws a NullPointerException
    // carrying this message instead of injecting null; nothing is cached here, so every get calls
    // the module again.
    return Preconditions.checkNotNull(instance.providesConfigurationPreferences$yoti_sdk_core_productionRelease(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
