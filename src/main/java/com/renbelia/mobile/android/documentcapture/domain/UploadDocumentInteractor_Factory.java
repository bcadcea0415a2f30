/*
 * Creates UploadDocumentInteractor from a Provider of the IDocumentRepository for IDocumentEntity.
 * get() fetches one repository and passes it to newInstance, which calls the constructor directly.
 */
package com.renbelia.mobile.android.documentcapture.domain;

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadDocumentInteractor_Factory implements Factory<UploadDocumentInteractor> {
  private final Provider<IDocumentRepository<IDocumentEntity>> repositoryProvider;

  public UploadDocumentInteractor_Factory(
      Provider<IDocumentRepository<IDocumentEntity>> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static UploadDocumentInteractor_Factory create(
      Provider<IDocumentRepository<IDocumentEntity>> repositoryProvider) {
    return new UploadDocumentInteractor_Factory(repositoryProvider);
  }

  public static UploadDocumentInteractor newInstance(IDocumentRepository<IDocumentEntity> repository) {
    return new UploadDocumentInteractor(repository);
  }

  @Override
  public UploadDocumentInteractor get() {
    // Each call builds a new interactor; whether the repository is shared depends on the Provider,
    // not on this factory.
    return newInstance(repositoryProvider.get());
  }
}
