/*
 * Creates CaptureObjectiveTypeEntityToViewDataMapper objects, which need no dependencies. create
 * returns one shared factory held in a nested holder class, while get() and newInstance construct
 * a new mapper on every call.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import dagger.internal.Factory;

public final class CaptureObjectiveTypeEntityToViewDataMapper_Factory implements Factory<CaptureObjectiveTypeEntityToViewDataMapper> {
  @Override
  public CaptureObjectiveTypeEntityToViewDataMapper get() {
    return newInstance();
  }

  public static CaptureObjectiveTypeEntityToViewDataMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static CaptureObjectiveTypeEntityToViewDataMapper newInstance() {
    return new CaptureObjectiveTypeEntityToViewDataMapper();
  }

  private static final class SingletonHolder {
    /**
     * The JVM initialises the holder class on the first use of create, so INSTANCE is built lazily
     * and only once per class loader, without explicit locking.
     */
    private static final CaptureObjectiveTypeEntityToViewDataMapper_Factory INSTANCE = new CaptureObjectiveTypeEntityToViewDataMapper_Factory();
  }
}
