/*
 * Dagger Factory that builds a SessionStatusRepositoryImpl from SharedPreferences drawn from
 * preferencesProvider.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus.data;

import android.content.SharedPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStatusRepositoryImpl_Factory implements Factory<SessionStatusRepositoryImpl> {
  private final Provider<SharedPreferences> preferencesProvider;

  public SessionStatusRepositoryImpl_Factory(Provider<SharedPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SessionStatusRepositoryImpl get() {
    // Preferences are fetched from the provider on each call before a new repository is built, so
    // each get() yields a separate SessionStatusRepositoryImpl.
    return newInstance(preferencesProvider.get());
  }

  public static SessionStatusRepositoryImpl_Factory create(
      Provider<SharedPreferences> preferencesProvider) {
    return new SessionStatusRepositoryImpl_Factory(preferencesProvider);
  }

  public static SessionStatusRepositoryImpl newInstance(SharedPreferences preferences) {
    // Static entry point so the repository can be built directly from a SharedPreferences instance
    // without a Provider.
    return new SessionStatusRepositoryImpl(preferences);
  }
}
