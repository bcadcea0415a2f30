/*
 * Supplies the Uploader binding by handing a LivenessRepository to the module method
 * provideBiometricConsentRepository. The Uploader it yields is the input that MapperFactory wraps
 * in a BiometricConsentUseCase.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import com.renbelia.mobile.android.zoomliveness.entity.Uploader;
import com.renbelia.mobile.android.zoomliveness.factory.LivenessRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorFactory implements Factory<Uploader> {
  private final LivenessFeatureModule module;

  private final Provider<LivenessRepository> providerOfInput;

  public InteractorFactory(LivenessFeatureModule module,
      Provider<LivenessRepository> providerOfInput) {
    this.module = module;
    this.providerOfInput = providerOfInput;
  }

  @Override
  public Uploader get() {
    // The repository is pulled from its provider on each call, and the work is done by the static
    // method below, so get() and a direct static call behave the same.
    return provideInteractor(module, providerOfInput.get());
  }

  public static InteractorFactory create(LivenessFeatureModule module,
      Provider<LivenessRepository> providerOfInput) {
    return new InteractorFactory(module, providerOfInput);
  }

  public static Uploader provideInteractor(LivenessFeatureModule instance,
      LivenessRepository input) {
    return Preconditions.checkNotNull(instance.provideBiometricConsentRepository(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
