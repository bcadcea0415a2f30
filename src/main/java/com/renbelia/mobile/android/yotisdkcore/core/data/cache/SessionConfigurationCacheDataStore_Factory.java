package com.renbelia.mobile.android.yotisdkcore.core.data.cache;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for the store that writes the resource configurations the features later read
 * back.
 */
public final class SessionConfigurationCacheDataStore_Factory implements Factory<SessionConfigurationCacheDataStore> {
  private final Provider<SharedPreferences> preferencesProvider;

  private final Provider<Gson> gsonProvider;

  public SessionConfigurationCacheDataStore_Factory(Provider<SharedPreferences> preferencesProvider,
      Provider<Gson> gsonProvider) {
    this.preferencesProvider = preferencesProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SessionConfigurationCacheDataStore get() {
    // Both providers are asked on each get(), so every call builds a new store.
    return newInstance(preferencesProvider.get(), gsonProvider.get());
  }

  public static SessionConfigurationCacheDataStore_Factory create(
      Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
    return new SessionConfigurationCacheDataStore_Factory(preferencesProvider, gsonProvider);
  }

  /**
   * For callers that already hold the preferences and Gson.
   */
  public static SessionConfigurationCacheDataStore newInstance(SharedPreferences preferences,
      Gson gson) {
    return new SessionConfigurationCacheDataStore(preferences, gson);
  }
}
