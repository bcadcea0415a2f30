/*
 * Hands out the scan configuration repository, typed for IScanConfigurationEntity, by calling the
 * wrapped ScanModule. The static provides method does the null check, and get() only forwards the
 * stored module to it.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanModule_ProvidesScanConfigurationRepositoryFactory implements Factory<IScanConfigurationRepository<IScanConfigurationEntity>> {
  private final ScanModule module;

  public ScanModule_ProvidesScanConfigurationRepositoryFactory(ScanModule module) {
    this.module = module;
  }

  public static ScanModule_ProvidesScanConfigurationRepositoryFactory create(ScanModule module) {
    return new ScanModule_ProvidesScanConfigurationRepositoryFactory(module);
  }

  public static IScanConfigurationRepository<IScanConfigurationEntity> providesScanConfigurationRepository(
      ScanModule instance) {
    // A null repository from the module causes a NullPointerException carrying this message
    // instead of being injected into consumers such as GetScanConfigurationInteractor_Factory.
    return Preconditions.checkNotNull(instance.providesScanConfigurationRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IScanConfigurationRepository<IScanConfigurationEntity> get() {
    // Each get() calls into the module again; this factory keeps no copy of the returned
    // repository.
    return providesScanConfigurationRepository(module);
  }
}
