/*
 * Builds the LivenessApi network interface for injection from an ApiServiceFactory, an
 * OkHttpClient and a Gson instance by passing them to RetrofitModule.provideApiService. get()
 * resolves the three providers in that order on each call and forwards them to the static
 * provideLivenessApi. That method throws NullPointerException if the module returns null.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import com.google.gson.Gson;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LivenessApiFactory implements Factory<LivenessApi> {
  private final RetrofitModule module;

  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public LivenessApiFactory(
      RetrofitModule module, Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public LivenessApi get() {
    // Each provider's get() runs on every call, so unscoped dependencies give a new client or Gson
    // for each LivenessApi, while scoped ones are reused.
    return provideLivenessApi(module, apiServiceFactoryProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static LivenessApiFactory create(RetrofitModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider, Provider<Gson> gsonProvider) {
    return new LivenessApiFactory(module, apiServiceFactoryProvider, okHttpClientProvider, gsonProvider);
  }

  /**
   * Because this method is static, a caller that already holds the three dependencies can build
   * the API without wrapping them in providers.
   */
  public static LivenessApi provideLivenessApi(RetrofitModule instance,
      ApiServiceFactory apiServiceFactory, OkHttpClient okHttpClient, Gson gson) {
    return Preconditions.checkNotNull(instance.provideApiService(apiServiceFactory, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
