/*
 * Dagger factory that builds IdDocumentApi by passing ApiModule.provideDocumentApi an
 * ApiServiceFactory, an OkHttpClient and a Gson, each taken from its provider. The providers are
 * asked only when get() runs, not at construction. get() calls the module every time and keeps no
 * instance itself. A null result from the module fails at once instead of reaching callers.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.google.gson.Gson;
import com.renbelia.mobile.android.documentcapture.id.data.remote.IdDocumentApi;
import com.renbelia.mobile.android.remote.ApiServiceFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ProvideDocumentApiFactory implements Factory<IdDocumentApi> {
    private final ApiModule module;

    /**
     * Holds providers rather than values, so the dependencies are resolved on each get() call.
     */
    private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

    private final Provider<OkHttpClient> okHttpClientProvider;

    private final Provider<Gson> gsonProvider;

    public ProvideDocumentApiFactory(ApiModule module,
                                     Provider<ApiServiceFactory> apiServiceFactoryProvider,
                                     Provider<OkHttpClient> okHttpClientProvider,
                                     Provider<Gson> gsonProvider) {
        this.module = module;
        this.apiServiceFactoryProvider = apiServiceFactoryProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Static equivalent of the constructor.
     */
    public static ProvideDocumentApiFactory create(ApiModule module,
                                                   Provider<ApiServiceFactory> apiServiceFactoryProvider,
                                                   Provider<OkHttpClient> okHttpClientProvider,
                                                   Provider<Gson> gsonProvider) {
        return new ProvideDocumentApiFactory(
                module, apiServiceFactoryProvider, okHttpClientProvider, gsonProvider);
    }

    /**
     * Static form usable without a factory instance. Preconditions.checkNotNull throws a
     * NullPointerException with the message below if the module returns null.
     */
    public static IdDocumentApi provideDocumentApi(ApiModule instance,
                                                   ApiServiceFactory apiServiceFactory,
                                                   OkHttpClient okHttpClient, Gson gson) {
        return Preconditions.checkNotNull(
                instance.provideDocumentApi(apiServiceFactory, okHttpClient, gson),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IdDocumentApi get() {
        return provideDocumentApi(
                module, apiServiceFactoryProvider.get(), okHttpClientProvider.get(),
                gsonProvider.get());
    }
}
