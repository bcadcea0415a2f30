/*
 * Binds ISessionConfigurationCacheDataStore by asking its provider for a
 * SessionConfigurationCacheDataStore and passing it to SessionConfigurationModule, in the same
 * pattern as the resource configuration store binding. create builds the factory;
 * providesSessionConfigurationDataStore lets callers skip the factory and call the module with a
 * store they already hold.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.yotisdkcore.core.data.cache.SessionConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionConfigurationModule_ProvidesSessionConfigurationDataStoreFactory implements Factory<ISessionConfigurationCacheDataStore> {
  private final SessionConfigurationModule module;

  /**
   * Supplies the concrete session configuration store; it is queried on every get, not once at
   * construction.
   */
  private final Provider<SessionConfigurationCacheDataStore> dataStoreProvider;

  public SessionConfigurationModule_ProvidesSessionConfigurationDataStoreFactory(
      SessionConfigurationModule module,
      Provider<SessionConfigurationCacheDataStore> dataStoreProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public ISessionConfigurationCacheDataStore get() {
    // The concrete store is fetched first and only then given to the module, so the module always
    // receives a resolved store instead of a provider.
    return providesSessionConfigurationDataStore(module, dataStoreProvider.get());
  }

  public static SessionConfigurationModule_ProvidesSessionConfigurationDataStoreFactory create(
      SessionConfigurationModule module,
      Provider<SessionConfigurationCacheDataStore> dataStoreProvider) {
    return new SessionConfigurationModule_ProvidesSessionConfigurationDataStoreFactory(module, dataStoreProvider);
  }

  public static ISessionConfigurationCacheDataStore providesSessionConfigurationDataStore(
      SessionConfigurationModule instance,
      SessionConfigurationCacheDataStore dataStore) {
    // A null result from the module triggers a NullPointerException with this message rather than
    // injecting a null data store.
    return Preconditions.checkNotNull(instance.providesSessionConfigurationDataStore(dataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
