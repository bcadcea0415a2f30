/*
 * Wraps a SharedPreferences provider so that each get builds a new PreferenceCache around whatever
 * preferences the provider returns. create only stores the provider, and newInstance is the direct
 * constructor path for callers that already hold preferences.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Factory<PreferenceCache> {
    private final Provider<SharedPreferences> preferences;

    public PreferencesStoreFactory(Provider<SharedPreferences> provider) {
        this.preferences = provider;
    }

    @Override
    public PreferenceCache get() {
        return newInstance(this.preferences.get());
    }

    public static PreferencesStoreFactory create(Provider<SharedPreferences> provider) {
        return new PreferencesStoreFactory(provider);
    }

    public static PreferenceCache newInstance(SharedPreferences sharedPreferences) {
        return new PreferenceCache(sharedPreferences);
    }
}
