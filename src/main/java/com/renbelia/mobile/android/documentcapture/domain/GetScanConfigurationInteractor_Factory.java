/*
 * Builds GetScanConfigurationInteractor from a Provider of the scan configuration repository for
 * IScanConfigurationEntity. get() fetches the repository from the Provider and passes it to
 * newInstance, which calls the constructor with no extra checks.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetScanConfigurationInteractor_Factory implements Factory<GetScanConfigurationInteractor> {
  private final Provider<IScanConfigurationRepository<IScanConfigurationEntity>> repositoryProvider;

  public GetScanConfigurationInteractor_Factory(
      Provider<IScanConfigurationRepository<IScanConfigurationEntity>> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static GetScanConfigurationInteractor_Factory create(
      Provider<IScanConfigurationRepository<IScanConfigurationEntity>> repositoryProvider) {
    return new GetScanConfigurationInteractor_Factory(repositoryProvider);
  }

  public static GetScanConfigurationInteractor newInstance(
      IScanConfigurationRepository<IScanConfigurationEntity> repository) {
    return new GetScanConfigurationInteractor(repository);
  }

  @Override
  public GetScanConfigurationInteractor get() {
    // The repository is fetched anew on each call, so a new interactor may or may not share its
    // repository, depending on the Provider's scope.
    return newInstance(repositoryProvider.get());
  }
}
