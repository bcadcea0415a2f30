package com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.data;

import dagger.internal.Factory;

/**
 * Holds no state. create() always returns the single instance from InstanceHolder, while get()
 * builds a new mapper on each call.
 */
public final class LivenessResourceConfigurationToEntityMapper_Factory implements Factory<LivenessResourceConfigurationToEntityMapper> {
  @Override
  public LivenessResourceConfigurationToEntityMapper get() {
    return newInstance();
  }

  public static LivenessResourceConfigurationToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LivenessResourceConfigurationToEntityMapper newInstance() {
    return new LivenessResourceConfigurationToEntityMapper();
  }

  private static final class InstanceHolder {
    private static final LivenessResourceConfigurationToEntityMapper_Factory INSTANCE = new LivenessResourceConfigurationToEntityMapper_Factory();
  }
}
