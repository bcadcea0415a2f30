/*
 * Supplies the liveness capture configuration to Dagger by asking LivenessFeatureModule for it on
 * every get() call. The module is held rather than the configuration, so each call runs the module
 * method again, and a null result throws NullPointerException here instead of reaching injection
 * sites.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CaptureConfigurationFactory implements Factory<LivenessCaptureConfiguration> {
  private final LivenessFeatureModule module;

  public CaptureConfigurationFactory(LivenessFeatureModule module) {
    this.module = module;
  }

  @Override
  public LivenessCaptureConfiguration get() {
    return provideCaptureConfiguration(module);
  }

  public static CaptureConfigurationFactory create(LivenessFeatureModule module) {
    return new CaptureConfigurationFactory(module);
  }

  public static LivenessCaptureConfiguration provideCaptureConfiguration(
      LivenessFeatureModule instance) {
    return Preconditions.checkNotNull(instance.provideFeatureConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
