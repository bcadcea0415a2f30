/*
 * Builds a CreateLivenessResourceUseCase for injection around a ResultSource taken from its
 * provider. Each get() constructs a new use case, and the ResultSource binding's own scope decides
 * whether the same source is shared between them.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<CreateLivenessResourceUseCase> {
  private final Provider<ResultSource> providerOfInput;

  public ProcessorFactory(Provider<ResultSource> providerOfInput) {
    this.providerOfInput = providerOfInput;
  }

  @Override
  public CreateLivenessResourceUseCase get() {
    return provideProcessor(providerOfInput.get());
  }

  public static ProcessorFactory create(Provider<ResultSource> providerOfInput) {
    return new ProcessorFactory(providerOfInput);
  }

  public static CreateLivenessResourceUseCase provideProcessor(ResultSource input) {
    return new CreateLivenessResourceUseCase(input);
  }
}
