/*
 * Binds the IResourceConfigurationCacheDataStore interface for Dagger: it takes a concrete
 * ResourceConfigurationCacheDataStore from its provider and hands it to
 * ResourceConfigurationModule, which returns the interface-typed value. Control runs from get to
 * the provider, then to the module method, then through a null check.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory implements Factory<IResourceConfigurationCacheDataStore> {
  private final ResourceConfigurationModule module;

  /**
   * Supplies the concrete store; it is asked on every get, so whether the same store object is
   * reused depends on how this provider is set up elsewhere.
   */
  private final Provider<ResourceConfigurationCacheDataStore> resourceConfigurationDataStoreProvider;

  public ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory(
      ResourceConfigurationModule module,
      Provider<ResourceConfigurationCacheDataStore> resourceConfigurationDataStoreProvider) {
    this.module = module;
    this.resourceConfigurationDataStoreProvider = resourceConfigurationDataStoreProvider;
  }

  @Override
  public IResourceConfigurationCacheDataStore get() {
    // The concrete store is obtained before the module is called, so a failure while building it
    // surfaces here before any module logic runs.
    return providesResourceConfigurationDataStore(module, resourceConfigurationDataStoreProvider.get());
  }

  public static ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory create(
      ResourceConfigurationModule module,
      Provider<ResourceConfigurationCacheDataStore> resourceConfigurationDataStoreProvider) {
    return new ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory(module, resourceConfigurationDataStoreProvider);
  }

  public static IResourceConfigurationCacheDataStore providesResourceConfigurationDataStore(
      ResourceConfigurationModule instance,
      ResourceConfigurationCacheDataStore resourceConfigurationDataStore) {
    // If the module returns null, a NullPointerException with this message is thrown instead of
    // injecting a null store.
    return Preconditions.checkNotNull(instance.providesResourceConfigurationDataStore(resourceConfigurationDataStore), "Cannot return null from a non-@Nullable @Provides method");
  }
}
