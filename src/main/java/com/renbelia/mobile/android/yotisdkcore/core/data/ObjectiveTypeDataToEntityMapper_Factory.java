package com.renbelia.mobile.android.yotisdkcore.core.data;

import dagger.internal.Factory;

public final class ObjectiveTypeDataToEntityMapper_Factory implements Factory<ObjectiveTypeDataToEntityMapper> {
  @Override
  public ObjectiveTypeDataToEntityMapper get() {
    return newInstance();
  }

  /**
   * The factory holds no state, so one shared instance serves every caller. get() still builds a
   * new mapper each time.
   */
  public static ObjectiveTypeDataToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ObjectiveTypeDataToEntityMapper newInstance() {
    return new ObjectiveTypeDataToEntityMapper();
  }

  private static final class InstanceHolder {
    private static final ObjectiveTypeDataToEntityMapper_Factory INSTANCE = new ObjectiveTypeDataToEntityMapper_Factory();
  }
}
