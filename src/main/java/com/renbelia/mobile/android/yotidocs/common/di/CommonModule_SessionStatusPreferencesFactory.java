/*
 * Dagger Factory for the SharedPreferences used for session status. Each get() delegates through
 * the static helper to the module's sessionStatusPreferences() method.
 */
package com.renbelia.mobile.android.yotidocs.common.di;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_SessionStatusPreferencesFactory implements Factory<SharedPreferences> {
  private final CommonModule module;

  public CommonModule_SessionStatusPreferencesFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    return sessionStatusPreferences(module);
  }

  public static CommonModule_SessionStatusPreferencesFactory create(CommonModule module) {
    return new CommonModule_SessionStatusPreferencesFactory(module);
  }

  public static SharedPreferences sessionStatusPreferences(CommonModule instance) {
    // A null result from the module fails here with this message, before it can reach any injected
    // repository.
    return Preconditions.checkNotNull(instance.sessionStatusPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
