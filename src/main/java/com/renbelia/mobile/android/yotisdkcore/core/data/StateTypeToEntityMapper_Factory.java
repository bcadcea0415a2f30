package com.renbelia.mobile.android.yotisdkcore.core.data;

import dagger.internal.Factory;

/**
 * This mapper has no dependencies, yet get() still makes a new mapper on every call.
 */
public final class StateTypeToEntityMapper_Factory implements Factory<StateTypeToEntityMapper> {
  @Override
  public StateTypeToEntityMapper get() {
    return newInstance();
  }

  public static StateTypeToEntityMapper_Factory create() {
    // Always returns the same factory, created on first use through InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static StateTypeToEntityMapper newInstance() {
    return new StateTypeToEntityMapper();
  }

  private static final class InstanceHolder {
    private static final StateTypeToEntityMapper_Factory INSTANCE = new StateTypeToEntityMapper_Factory();
  }
}
