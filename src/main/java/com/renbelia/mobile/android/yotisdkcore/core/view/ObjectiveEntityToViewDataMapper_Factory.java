package com.renbelia.mobile.android.yotisdkcore.core.view;

import dagger.internal.Factory;

/**
 * create() always returns the same factory, built on first use; get() still makes a new mapper on
 * every call.
 */
public final class ObjectiveEntityToViewDataMapper_Factory implements Factory<ObjectiveEntityToViewDataMapper> {
  @Override
  public ObjectiveEntityToViewDataMapper get() {
    return newInstance();
  }

  public static ObjectiveEntityToViewDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectiveEntityToViewDataMapper newInstance() {
    return new ObjectiveEntityToViewDataMapper();
  }

  private static final class InstanceHolder {
    private static final ObjectiveEntityToViewDataMapper_Factory INSTANCE = new ObjectiveEntityToViewDataMapper_Factory();
  }
}
