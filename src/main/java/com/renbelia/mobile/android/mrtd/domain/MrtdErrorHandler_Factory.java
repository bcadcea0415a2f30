/*
 * Stateless Dagger factory for NfcErrorHandler. create hands out one shared factory, held in a
 * holder class that loads lazily, while each get() builds a new handler.
 */
package com.renbelia.mobile.android.mrtd.domain;

import dagger.internal.Factory;

public final class MrtdErrorHandler_Factory implements Factory<NfcErrorHandler> {
  @Override
  public NfcErrorHandler get() {
    return newInstance();
  }

  public static MrtdErrorHandler_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NfcErrorHandler newInstance() {
    return new NfcErrorHandler();
  }

  private static final class InstanceHolder {
    private static final MrtdErrorHandler_Factory INSTANCE = new MrtdErrorHandler_Factory();
  }
}
