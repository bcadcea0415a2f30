/*
 * Provides SupplementaryDocumentsApi from an ApiServiceFactory, an OkHttpClient and a Gson. get
 * resolves all three providers on every call and hands them to
 * ServiceModule.INSTANCE.createApiService, so this class caches nothing. In
 * SupDocumentComponentImpl it is wrapped in DoubleCheck, so there the API is built only once per
 * component.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.google.gson.Gson;
import com.renbelia.mobile.android.documentcapture.supplementary.data.remote.SupplementaryDocumentsApi;
import com.renbelia.mobile.android.remote.ApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SupplementaryDocumentsApi_Factory implements Factory<SupplementaryDocumentsApi> {
  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<Gson> gsonProvider;

  public SupplementaryDocumentsApi_Factory(
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SupplementaryDocumentsApi get() {
    // The three dependencies are resolved in this order, which is the order their memoized
    // instances are first created when this is the first consumer.
    return provideSupplementaryDocumentsApi(apiServiceFactoryProvider.get(), okHttpClientProvider.get(), gsonProvider.get());
  }

  public static SupplementaryDocumentsApi_Factory create(
      Provider<ApiServiceFactory> apiServiceFactoryProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<Gson> gsonProvider) {
    return new SupplementaryDocumentsApi_Factory(apiServiceFactoryProvider, okHttpClientProvider, gsonProvider);
  }

  public static SupplementaryDocumentsApi provideSupplementaryDocumentsApi(
      ApiServiceFactory apiServiceFactory, OkHttpClient okHttpClient, Gson gson) {
    // A null from createApiService becomes a NullPointerException with this message instead of
    // reaching callers.
    return Preconditions.checkNotNull(ServiceModule.INSTANCE.createApiService(apiServiceFactory, okHttpClient, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
