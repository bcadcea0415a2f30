package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.data.DocumentResourceConfigurationRepository;
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes the document repository under the generic repository type; builds one per get().
 */
public final class DocumentCaptureCoreModule_ProvidesDocumentResourceConfigurationRepositoryFactory implements Factory<ResourceConfigurationRepository<DocumentResourceConfigEntity>> {
  private final DocumentCaptureCoreModule module;

  /**
   * Held as a provider so the repository is built only when this factory is asked for one.
   */
  private final Provider<DocumentResourceConfigurationRepository> repositoryProvider;

  public DocumentCaptureCoreModule_ProvidesDocumentResourceConfigurationRepositoryFactory(
      DocumentCaptureCoreModule module,
      Provider<DocumentResourceConfigurationRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResourceConfigurationRepository<DocumentResourceConfigEntity> get() {
    // A fresh repository is taken from the provider on every call, so repeated injections share
    // one instance only if that provider is scoped.
    return providesDocumentResourceConfigurationRepository(module, repositoryProvider.get());
  }

  public static DocumentCaptureCoreModule_ProvidesDocumentResourceConfigurationRepositoryFactory create(
      DocumentCaptureCoreModule module,
      Provider<DocumentResourceConfigurationRepository> repositoryProvider) {
    return new DocumentCaptureCoreModule_ProvidesDocumentResourceConfigurationRepositoryFactory(module, repositoryProvider);
  }

  public static ResourceConfigurationRepository<DocumentResourceConfigEntity> providesDocumentResourceConfigurationRepository(
      DocumentCaptureCoreModule instance, DocumentResourceConfigurationRepository repository) {
    // The module may wrap or replace the repository; whatever it returns must not be null, or this
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providesDocumentResourceConfigurationRepository(repository), "Cannot return null from a non-@Nullable @Provides method");
  }
}
