package com.renbelia.mobile.android.remote.di;

import okhttp3.OkHttpClient;
import com.renbelia.mobile.android.remote.ApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RemoteModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final RemoteModule module;

  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  public RemoteModule_ProvidesOkHttpClientFactory(RemoteModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    this.module = module;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
  }

  @Override
  public OkHttpClient get() {
    return providesOkHttpClient(module, apiServiceFactoryProvider.get());
  }

  public static RemoteModule_ProvidesOkHttpClientFactory create(RemoteModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    return new RemoteModule_ProvidesOkHttpClientFactory(module, apiServiceFactoryProvider);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below.
   */
  public static OkHttpClient providesOkHttpClient(RemoteModule instance, ApiServiceFactory apiServiceFactory) {
    return Preconditions.checkNotNull(instance.providesOkHttpClient(apiServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
