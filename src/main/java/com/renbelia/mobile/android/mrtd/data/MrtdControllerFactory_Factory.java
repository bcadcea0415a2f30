/*
 * Supplies MrtdControllerFactory objects for injection: one shared factory instance, created
 * lazily on the first create() through the holder class, hands out a new MrtdControllerFactory on
 * each get().
 */
package com.renbelia.mobile.android.mrtd.data;

import dagger.internal.Factory;

public final class MrtdControllerFactory_Factory implements Factory<MrtdControllerFactory> {
  @Override
  public MrtdControllerFactory get() {
    return newInstance();
  }

  public static MrtdControllerFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MrtdControllerFactory newInstance() {
    return new MrtdControllerFactory();
  }

  private static final class InstanceHolder {
    private static final MrtdControllerFactory_Factory INSTANCE = new MrtdControllerFactory_Factory();
  }
}
