/*
 * Supplies ReaderQueueFactory objects for injection: one lazily created shared factory, returned
 * by create(), builds a new ReaderQueueFactory on every get().
 */
package com.renbelia.mobile.android.mrtd.data;

import dagger.internal.Factory;

public final class ReaderQueueFactory_Factory implements Factory<ReaderQueueFactory> {
  @Override
  public ReaderQueueFactory get() {
    return newInstance();
  }

  public static ReaderQueueFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ReaderQueueFactory newInstance() {
    return new ReaderQueueFactory();
  }

  private static final class InstanceHolder {
    private static final ReaderQueueFactory_Factory INSTANCE = new ReaderQueueFactory_Factory();
  }
}
