/*
 * Exposes DocumentCaptureModule's IDocumentUploadDependenciesProvider binding, built from a
 * DocumentUploadDependenciesProvider. get() hands the held module and provider to the static
 * proxy, which calls provideUploadDependenciesProvider and rejects a null return with a
 * NullPointerException.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentUploadDependenciesProviderFactory implements Factory<IDocumentUploadDependenciesProvider> {
  @Override
  public IDocumentUploadDependenciesProvider get() {
    return proxyProvideDocumentUploadDependencies(instance, dependenciesProvider);
  }

  private final DocumentCaptureModule instance;

  private final DocumentUploadDependenciesProvider dependenciesProvider;

  public DocumentUploadDependenciesProviderFactory(DocumentCaptureModule instance,
      DocumentUploadDependenciesProvider dependenciesProvider) {
    this.instance = instance;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static IDocumentUploadDependenciesProvider proxyProvideDocumentUploadDependencies(
      DocumentCaptureModule instance, DocumentUploadDependenciesProvider dependenciesProvider
  ) {
    // A caller that holds its own module and DocumentUploadDependenciesProvider can use this
    // static proxy to get the same null-checked binding without a factory instance.
    return Preconditions.checkNotNull(instance.provideUploadDependenciesProvider(dependenciesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
