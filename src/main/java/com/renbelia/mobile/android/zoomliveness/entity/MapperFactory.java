/*
 * Builds a BiometricConsentUseCase for injection by constructing it directly around an Uploader
 * taken from its provider. No module method is involved, so each get() returns a new use case
 * instance.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MapperFactory implements Factory<BiometricConsentUseCase> {
  private final Provider<Uploader> providerOfInput;

  public MapperFactory(Provider<Uploader> providerOfInput) {
    this.providerOfInput = providerOfInput;
  }

  @Override
  public BiometricConsentUseCase get() {
    return provideMapper(providerOfInput.get());
  }

  public static MapperFactory create(Provider<Uploader> providerOfInput) {
    return new MapperFactory(providerOfInput);
  }

  public static BiometricConsentUseCase provideMapper(Uploader input) {
    return new BiometricConsentUseCase(input);
  }
}
