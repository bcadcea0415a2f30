/*
 * Supplies the DocumentCaptureConfiguration that DocumentCaptureModule provides. get() delegates
 * to the static proxy, which calls the module's provider method and rejects a null result.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentCaptureConfigurationFactory implements Factory<DocumentCaptureConfiguration> {
  @Override
  public DocumentCaptureConfiguration get() {
    return proxyProvideDocumentCaptureConfiguration(instance);
  }

  private final DocumentCaptureModule instance;

  public DocumentCaptureConfigurationFactory(DocumentCaptureModule instance) {
    this.instance = instance;
  }

  public static DocumentCaptureConfiguration proxyProvideDocumentCaptureConfiguration(
      DocumentCaptureModule instance) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // so no consumer receives a null configuration from this factory.
    return Preconditions.checkNotNull(instance.provideDocumentCaptureConfiguration(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
