/*
 * Creates GetDocumentCaptureConfigurationInteractor from a Provider of the resource configuration
 * repository for DocumentResourceConfigEntity. get() pulls one repository from the Provider and
 * hands it to newInstance, which calls the interactor constructor. Callers that already hold a
 * repository can call newInstance directly.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDocumentCaptureConfigurationInteractor_Factory implements Factory<GetDocumentCaptureConfigurationInteractor> {
  private final Provider<ResourceConfigurationRepository<DocumentResourceConfigEntity>> repositoryProvider;

  public GetDocumentCaptureConfigurationInteractor_Factory(Provider<ResourceConfigurationRepository<DocumentResourceConfigEntity>> repositoryProvider) {
    // Only the Provider is stored; the repository itself is fetched in get(), so each interactor
    // receives whatever the Provider returns at that moment.
    this.repositoryProvider = repositoryProvider;
  }

  public static GetDocumentCaptureConfigurationInteractor_Factory create(
      Provider<ResourceConfigurationRepository<DocumentResourceConfigEntity>> repositoryProvider) {
    return new GetDocumentCaptureConfigurationInteractor_Factory(repositoryProvider);
  }

  public static GetDocumentCaptureConfigurationInteractor newInstance(
      ResourceConfigurationRepository<DocumentResourceConfigEntity> repository) {
    return new GetDocumentCaptureConfigurationInteractor(repository);
  }

  @Override
  public GetDocumentCaptureConfigurationInteractor get() {
    // One Provider call per interactor; if the Provider throws, no interactor is built.
    return newInstance(repositoryProvider.get());
  }
}
