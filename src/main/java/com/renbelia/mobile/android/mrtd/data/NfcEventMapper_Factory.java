/*
 * Supplies NfcEventMapper objects for injection: one lazily created shared factory, reached
 * through create(), builds a new mapper on every get().
 */
package com.renbelia.mobile.android.mrtd.data;

import dagger.internal.Factory;

public final class NfcEventMapper_Factory implements Factory<NfcEventMapper> {
  @Override
  public NfcEventMapper get() {
    return newInstance();
  }

  public static NfcEventMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NfcEventMapper newInstance() {
    return new NfcEventMapper();
  }

  private static final class InstanceHolder {
    private static final NfcEventMapper_Factory INSTANCE = new NfcEventMapper_Factory();
  }
}
