/*
 * A Dagger factory that builds a new JsonParser from the Gson provider on each get. The static
 * newInstance skips the provider when a Gson instance is already at hand.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonParserFactory implements Factory<JsonParser> {
    private final Provider<Gson> gson;

    public JsonParserFactory(Provider<Gson> provider) {
        this.gson = provider;
    }

    @Override
    public JsonParser get() {
        return newInstance(this.gson.get());
    }

    public static JsonParserFactory create(Provider<Gson> provider) {
        return new JsonParserFactory(provider);
    }

    public static JsonParser newInstance(Gson gson) {
        return new JsonParser(gson);
    }
}
