package com.jalvolia.zoom.sdk.libs;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Looks up the Gson adapter that writes a field value of the given declared type.
 */
public final class AdapterResolver {
    private AdapterResolver() {
    }

    /**
     * The adapter is chosen by the declared type alone, so a subclass value is written as the
     * declared type.
     */
    public static <T> TypeAdapter<T> resolve(Gson gson, Class<T> type, T value) {
        return gson.getAdapter(TypeToken.get(type));
    }
}
