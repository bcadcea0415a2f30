/*
 * Supplies the mapper from IDocumentViewData to IDocumentEntity by calling the UploadModule. The
 * static provides method calls the module and rejects a null mapper, and get() passes the stored
 * module to that method.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData;
import com.renbelia.mobile.android.yotidocs.common.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UploadModule_ProvidesViewDataToUploadableEntityMapperFactory implements Factory<Mapper<IDocumentViewData, IDocumentEntity>> {
  private final UploadModule module;

  public UploadModule_ProvidesViewDataToUploadableEntityMapperFactory(UploadModule module) {
    this.module = module;
  }

  public static UploadModule_ProvidesViewDataToUploadableEntityMapperFactory create(
      UploadModule module) {
    return new UploadModule_ProvidesViewDataToUploadableEntityMapperFactory(module);
  }

  public static Mapper<IDocumentViewData, IDocumentEntity> providesViewDataToUploadableEntityMapper(
      UploadModule instance) {
    // A null mapper from the module causes a NullPointerException with this message at injection
    // time, rather than a failure later during upload.
    return Preconditions.checkNotNull(instance.providesViewDataToUploadableEntityMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<IDocumentViewData, IDocumentEntity> get() {
    // Each call asks the module for the mapper again; whether the same mapper is shared depends on
    // the module, not on this factory.
    return providesViewDataToUploadableEntityMapper(module);
  }
}
