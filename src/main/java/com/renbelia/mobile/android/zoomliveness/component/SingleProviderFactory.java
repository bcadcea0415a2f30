/*
 * Supplies the ResultSource binding by passing a LivenessGateway from its provider into
 * LivenessFeatureModule.provideLivenessResourceRepository. ProcessorFactory wraps this
 * ResultSource in a CreateLivenessResourceUseCase. Changing this binding therefore changes where
 * that use case gets its Single of LivenessResourceEntity.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import com.renbelia.mobile.android.zoomliveness.entity.ResultSource;
import com.renbelia.mobile.android.zoomliveness.factory.LivenessGateway;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingleProviderFactory implements Factory<ResultSource> {
  private final LivenessFeatureModule module;

  private final Provider<LivenessGateway> providerOfInput;

  public SingleProviderFactory(LivenessFeatureModule module,
      Provider<LivenessGateway> providerOfInput) {
    this.module = module;
    this.providerOfInput = providerOfInput;
  }

  @Override
  public ResultSource get() {
    // The gateway is fetched and the module method is invoked again on every call. Only scoping
    // elsewhere in the graph would make the result shared.
    return provideSingle(module, providerOfInput.get());
  }

  public static SingleProviderFactory create(LivenessFeatureModule module,
      Provider<LivenessGateway> providerOfInput) {
    return new SingleProviderFactory(module, providerOfInput);
  }

  public static ResultSource provideSingle(LivenessFeatureModule instance,
      LivenessGateway input) {
    return Preconditions.checkNotNull(instance.provideLivenessResourceRepository(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
