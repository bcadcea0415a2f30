/*
 * Produces the SdkCoreApiService for Dagger by handing an ApiServiceFactory from its provider to
 * SdkCoreApiServiceModule. create builds the factory, and providesApiService lets a caller invoke
 * the module directly with an ApiServiceFactory it already has.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SdkCoreApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SdkCoreApiServiceModule_ProvidesApiServiceFactory implements Factory<SdkCoreApiService> {
  private final SdkCoreApiServiceModule module;

  /**
   * Resolved on each get, so every call passes the module whatever ApiServiceFactory the provider
   * returns at that moment.
   */
  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  public SdkCoreApiServiceModule_ProvidesApiServiceFactory(SdkCoreApiServiceModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    this.module = module;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
  }

  @Override
  public SdkCoreApiService get() {
    return providesApiService(module, apiServiceFactoryProvider.get());
  }

  public static SdkCoreApiServiceModule_ProvidesApiServiceFactory create(
      SdkCoreApiServiceModule module, Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    return new SdkCoreApiServiceModule_ProvidesApiServiceFactory(module, apiServiceFactoryProvider);
  }

  public static SdkCoreApiService providesApiService(SdkCoreApiServiceModule instance,
      ApiServiceFactory apiServiceFactory) {
    // A null service from the module raises a NullPointerException with this message, so injected
    // SdkCoreApiService values are never null.
    return Preconditions.checkNotNull(instance.providesApiService(apiServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
