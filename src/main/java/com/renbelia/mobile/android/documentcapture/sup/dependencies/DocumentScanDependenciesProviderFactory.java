/*
 * Turns a ScanDependenciesProvider into the IDocumentScanDependenciesProvider that
 * DocumentCaptureModule provides. The module instance and the concrete provider are kept as final
 * fields, and get() passes both to the static proxy. The proxy asks the module for the binding and
 * fails on null.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentScanDependenciesProviderFactory implements Factory<IDocumentScanDependenciesProvider> {
  @Override
  public IDocumentScanDependenciesProvider get() {
    return proxyProvideDocumentScanDependencies(instance, scanDependenciesProvider);
  }

  private final DocumentCaptureModule instance;

  private final ScanDependenciesProvider scanDependenciesProvider;

  public DocumentScanDependenciesProviderFactory(DocumentCaptureModule instance, ScanDependenciesProvider scanDependenciesProvider) {
    this.instance = instance;
    this.scanDependenciesProvider = scanDependenciesProvider;
  }

  public static IDocumentScanDependenciesProvider proxyProvideDocumentScanDependencies(
      DocumentCaptureModule instance, ScanDependenciesProvider scanDependenciesProvider
  ) {
    // The ScanDependenciesProvider here is a fixed instance rather than a Provider, so every get()
    // hands the same object to the module, and null from the module throws.
    return Preconditions.checkNotNull(instance.provideScanDependenciesProvider(scanDependenciesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
