package com.renbelia.mobile.android.remote.di;

import com.google.gson.Gson;
import com.renbelia.mobile.android.remote.ApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvidesGsonFactory implements Factory<Gson> {
  private final RemoteModule module;

  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  public RemoteModule_ProvidesGsonFactory(RemoteModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    this.module = module;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
  }

  @Override
  public Gson get() {
    return providesGson(module, apiServiceFactoryProvider.get());
  }

  public static RemoteModule_ProvidesGsonFactory create(RemoteModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    return new RemoteModule_ProvidesGsonFactory(module, apiServiceFactoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below.
   */
  public static Gson providesGson(RemoteModule instance, ApiServiceFactory apiServiceFactory) {
    return Preconditions.checkNotNull(instance.providesGson(apiServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
