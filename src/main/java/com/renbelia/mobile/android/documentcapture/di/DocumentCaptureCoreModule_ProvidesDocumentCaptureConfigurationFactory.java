package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the configuration the core module was built with; a null from the module is rejected.
 */
public final class DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory implements Factory<DocumentCaptureConfiguration> {
  private final DocumentCaptureCoreModule module;

  public DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory(
      DocumentCaptureCoreModule module) {
    this.module = module;
  }

  @Override
  public DocumentCaptureConfiguration get() {
    // Each call asks the module again; nothing is cached in this factory.
    return providesDocumentCaptureConfiguration(module);
  }

  public static DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory create(
      DocumentCaptureCoreModule module) {
    return new DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory(module);
  }

  public static DocumentCaptureConfiguration providesDocumentCaptureConfiguration(
      DocumentCaptureCoreModule instance) {
    // A null from the module fails here with a NullPointerException carrying this message, so a
    // missing configuration shows up at injection rather than at first use.
    return Preconditions.checkNotNull(instance.providesDocumentCaptureConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
