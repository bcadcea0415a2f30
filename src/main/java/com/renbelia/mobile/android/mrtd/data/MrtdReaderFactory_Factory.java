/*
 * Supplies MrtdReaderFactory objects for injection: a single shared factory, created lazily
 * through the holder class on the first create(), returns a new MrtdReaderFactory on every get().
 */
package com.renbelia.mobile.android.mrtd.data;

import dagger.internal.Factory;

public final class MrtdReaderFactory_Factory implements Factory<MrtdReaderFactory> {
  @Override
  public MrtdReaderFactory get() {
    return newInstance();
  }

  public static MrtdReaderFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MrtdReaderFactory newInstance() {
    return new MrtdReaderFactory();
  }

  private static final class InstanceHolder {
    private static final MrtdReaderFactory_Factory INSTANCE = new MrtdReaderFactory_Factory();
  }
}
