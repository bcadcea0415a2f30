/*
 * Dagger factory for the Gson instance. get() takes a GsonBuilder and an MrzSerializer from their
 * providers and lets ApiModule.provideGson build the Gson from them. The module is called afresh
 * on each get(), and checkNotNull turns a null result into a NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renbelia.mobile.android.documentcapture.id.data.remote.MrzSerializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideGsonFactory implements Factory<Gson> {
    private final ApiModule module;
    private final Provider<GsonBuilder> gsonBuilderProvider;
    /**
     * MrzSerializerFactory, being a Factory of MrzSerializer, can fill this provider, and it
     * yields a new serializer per call.
     */
    private final Provider<MrzSerializer> mrzSerializerProvider;

    public ProvideGsonFactory(ApiModule module, Provider<GsonBuilder> gsonBuilderProvider,
                              Provider<MrzSerializer> mrzSerializerProvider) {
        this.module = module;
        this.gsonBuilderProvider = gsonBuilderProvider;
        this.mrzSerializerProvider = mrzSerializerProvider;
    }

    public static ProvideGsonFactory create(ApiModule module,
                                            Provider<GsonBuilder> gsonBuilderProvider,
                                            Provider<MrzSerializer> mrzSerializerProvider) {
        return new ProvideGsonFactory(
                module, gsonBuilderProvider, mrzSerializerProvider);
    }

    /**
     * Static form for callers that hold plain values rather than providers.
     */
    public static Gson provideGson(ApiModule instance, GsonBuilder gsonBuilder,
                                   MrzSerializer mrzSerializer) {
        return Preconditions.checkNotNull(instance.provideGson(gsonBuilder, mrzSerializer),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Gson get() {
        return provideGson(module, gsonBuilderProvider.get(), mrzSerializerProvider.get());
    }
}
