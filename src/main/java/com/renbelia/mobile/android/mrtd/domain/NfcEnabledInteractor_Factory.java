/*
 * Dagger factory that builds an NfcStateChecker around an INfcStateRepository. Each get() pulls a
 * repository from the provider and wraps it in a new checker. create and newInstance let generated
 * code build either the factory or the checker directly.
 */
package com.renbelia.mobile.android.mrtd.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NfcEnabledInteractor_Factory implements Factory<NfcStateChecker> {
  private final Provider<INfcStateRepository> repositoryProvider;

  public NfcEnabledInteractor_Factory(Provider<INfcStateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NfcStateChecker get() {
    return newInstance(repositoryProvider.get());
  }

  public static NfcEnabledInteractor_Factory create(
      Provider<INfcStateRepository> repositoryProvider) {
    return new NfcEnabledInteractor_Factory(repositoryProvider);
  }

  public static NfcStateChecker newInstance(INfcStateRepository repository) {
    return new NfcStateChecker(repository);
  }
}
