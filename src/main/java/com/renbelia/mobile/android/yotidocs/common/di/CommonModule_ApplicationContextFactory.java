/*
 * Dagger Factory for the application Context. Each get() passes the held module to the static
 * helper, which calls the module's applicationContext() provider method.
 */
package com.renbelia.mobile.android.yotidocs.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ApplicationContextFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_ApplicationContextFactory(CommonModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return applicationContext(module);
  }

  public static CommonModule_ApplicationContextFactory create(CommonModule module) {
    return new CommonModule_ApplicationContextFactory(module);
  }

  public static Context applicationContext(CommonModule instance) {
    // checkNotNull throws with this message if the module returns null, so this path never hands
    // out a null Context.
    return Preconditions.checkNotNull(instance.applicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
