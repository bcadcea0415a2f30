package com.renbelia.mobile.android.yotisdkcore.core.view;

import dagger.internal.Factory;

/**
 * get() makes a new FeatureLauncherFactory on every call, while create() always returns one shared
 * factory.
 */
public final class FeatureLauncherFactory_Factory implements Factory<FeatureLauncherFactory> {
  @Override
  public FeatureLauncherFactory get() {
    return newInstance();
  }

  public static FeatureLauncherFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureLauncherFactory newInstance() {
    return new FeatureLauncherFactory();
  }

  private static final class InstanceHolder {
    private static final FeatureLauncherFactory_Factory INSTANCE = new FeatureLauncherFactory_Factory();
  }
}
