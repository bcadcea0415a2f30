/*
 * Exposes an NfcStateRepository as INfcStateRepository through
 * MrtdCoreModule.provideNfcRepository, getting a repository from its provider on each get().
 * Because the component passes an unscoped repository provider, every call builds a new
 * repository, with a new adapter lookup behind it.
 */
package com.renbelia.mobile.android.mrtd.di;

import com.renbelia.mobile.android.mrtd.data.NfcStateRepository;
import com.renbelia.mobile.android.mrtd.domain.INfcStateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MrtdCoreModule_ProvideNfcRepositoryFactory implements Factory<INfcStateRepository> {
  private final MrtdCoreModule module;

  private final Provider<NfcStateRepository> stateRepositoryProvider;

  public MrtdCoreModule_ProvideNfcRepositoryFactory(MrtdCoreModule module,
      Provider<NfcStateRepository> stateRepositoryProvider) {
    this.module = module;
    this.stateRepositoryProvider = stateRepositoryProvider;
  }

  @Override
  public INfcStateRepository get() {
    return provideNfcRepository(module, stateRepositoryProvider.get());
  }

  public static MrtdCoreModule_ProvideNfcRepositoryFactory create(MrtdCoreModule module,
      Provider<NfcStateRepository> stateRepositoryProvider) {
    return new MrtdCoreModule_ProvideNfcRepositoryFactory(module, stateRepositoryProvider);
  }

  public static INfcStateRepository provideNfcRepository(MrtdCoreModule instance,
      NfcStateRepository stateRepository) {
    // A null from the module raises a NullPointerException with a fixed message, so the interactor
    // built on this repository never receives null.
    return Preconditions.checkNotNull(instance.provideNfcRepository(stateRepository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
