/*
 * Supplies a CaptureState to Dagger by passing a PreferenceCache from its provider into
 * LivenessFeatureModule.provideGateway.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import com.renbelia.mobile.android.zoomliveness.entity.CaptureState;
import com.renbelia.mobile.android.zoomliveness.factory.PreferenceCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GatewayFactory implements Factory<CaptureState> {
  private final LivenessFeatureModule module;

  /**
   * The cache is fetched from this provider at each get(), so whether instances are shared depends
   * on the binding's scope, not on this class.
   */
  private final Provider<PreferenceCache> providerOfInput;

  public GatewayFactory(LivenessFeatureModule module,
      Provider<PreferenceCache> providerOfInput) {
    this.module = module;
    this.providerOfInput = providerOfInput;
  }

  @Override
  public CaptureState get() {
    return provideGateway(module, providerOfInput.get());
  }

  public static GatewayFactory create(LivenessFeatureModule module,
      Provider<PreferenceCache> providerOfInput) {
    return new GatewayFactory(module, providerOfInput);
  }

  public static CaptureState provideGateway(LivenessFeatureModule instance,
      PreferenceCache input) {
    // A null CaptureState from the module throws NullPointerException here with the given message.
    return Preconditions.checkNotNull(instance.provideGateway(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
