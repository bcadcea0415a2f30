package com.renbelia.mobile.android.remote.di;

import com.google.gson.GsonBuilder;
import com.renbelia.mobile.android.remote.ApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvidesGsonBuilderFactory implements Factory<GsonBuilder> {
  private final RemoteModule module;

  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  public RemoteModule_ProvidesGsonBuilderFactory(RemoteModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    this.module = module;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
  }

  @Override
  public GsonBuilder get() {
    return providesGsonBuilder(module, apiServiceFactoryProvider.get());
  }

  public static RemoteModule_ProvidesGsonBuilderFactory create(RemoteModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    return new RemoteModule_ProvidesGsonBuilderFactory(module, apiServiceFactoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below.
   */
  public static GsonBuilder providesGsonBuilder(RemoteModule instance, ApiServiceFactory apiServiceFactory) {
    return Preconditions.checkNotNull(instance.providesGsonBuilder(apiServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
