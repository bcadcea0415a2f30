package com.renbelia.mobile.android.yotisdkcore.core.data.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the cache reader. The String provider must supply the RequirementId value,
 * because that string is the preference key being read.
 */
public final class ResourceConfigurationCacheDataStore_Factory implements Factory<ResourceConfigurationCacheDataStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<String> requirementIdProvider;

  private final Provider<Gson> gsonProvider;

  public ResourceConfigurationCacheDataStore_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<String> requirementIdProvider, Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.requirementIdProvider = requirementIdProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ResourceConfigurationCacheDataStore get() {
    // All three providers are asked on each get(), so every call builds a new store.
    return newInstance(preferencesProvider.get(), requirementIdProvider.get(), gsonProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get().
   */
  public static ResourceConfigurationCacheDataStore_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<String> requirementIdProvider,
      Provider<Gson> gsonProvider) {
    return new ResourceConfigurationCacheDataStore_Factory(preferencesProvider, requirementIdProvider, gsonProvider);
  }

  /**
   * For callers that already hold the preferences, the id and Gson.
   */
  public static ResourceConfigurationCacheDataStore newInstance(SharedPreferences preferences,
      String requirementId, Gson gson) {
    return new ResourceConfigurationCacheDataStore(preferences, requirementId, gson);
  }
}
