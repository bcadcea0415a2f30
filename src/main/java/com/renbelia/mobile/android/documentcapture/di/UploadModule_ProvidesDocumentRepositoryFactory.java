/*
 * Hands out the IDocumentRepository for IDocumentEntity by calling the UploadModule this factory
 * wraps. get() forwards to the static method, which returns the module's repository only if it is
 * not null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModule_ProvidesDocumentRepositoryFactory implements Factory<IDocumentRepository<IDocumentEntity>> {
  private final UploadModule module;

  public UploadModule_ProvidesDocumentRepositoryFactory(UploadModule module) {
    this.module = module;
  }

  public static UploadModule_ProvidesDocumentRepositoryFactory create(UploadModule module) {
    return new UploadModule_ProvidesDocumentRepositoryFactory(module);
  }

  public static IDocumentRepository<IDocumentEntity> providesDocumentRepository(
      UploadModule instance) {
    // checkNotNull throws a NullPointerException with the given message if the module returns
    // null, so UploadDocumentInteractor_Factory never passes a null repository on.
    return Preconditions.checkNotNull(instance.providesDocumentRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IDocumentRepository<IDocumentEntity> get() {
    // Calls the module again each time; nothing is stored here.
    return providesDocumentRepository(module);
  }
}
