/*
 * Supplies SharedPreferences to Dagger by calling LivenessFeatureModule.provideSharedPreferences
 * on each get(), and throws NullPointerException if that call returns null.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory<SharedPreferences> {
  private final LivenessFeatureModule module;

  public SharedPreferencesFactory(LivenessFeatureModule module) {
    this.module = module;
  }

  @Override
  public SharedPreferences get() {
    // Goes through the static method so the null check applies whether the factory instance or the
    // static call is used.
    return provideSharedPreferences(module);
  }

  public static SharedPreferencesFactory create(LivenessFeatureModule module) {
    return new SharedPreferencesFactory(module);
  }

  public static SharedPreferences provideSharedPreferences(LivenessFeatureModule instance) {
    return Preconditions.checkNotNull(instance.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
