/*
 * Turns a SelectionDependenciesProvider into the IDocumentSelectionDependenciesProvider provided
 * by DocumentCaptureModule. The module and the concrete provider are fixed fields. get() passes
 * them to the static proxy, which calls provideSelectionDependenciesProvider and throws a
 * NullPointerException if the module returns null.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DocumentSelectionDependenciesProviderFactory implements Factory<IDocumentSelectionDependenciesProvider> {
  @Override
  public IDocumentSelectionDependenciesProvider get() {
    return proxyProvideDocumentSelectionDependencies(instance, dependenciesProvider);
  }

  private final DocumentCaptureModule instance;

  private final SelectionDependenciesProvider dependenciesProvider;

  public DocumentSelectionDependenciesProviderFactory(DocumentCaptureModule instance,
      SelectionDependenciesProvider dependenciesProvider) {
    this.instance = instance;
    this.dependenciesProvider = dependenciesProvider;
  }

  public static IDocumentSelectionDependenciesProvider proxyProvideDocumentSelectionDependencies(
      DocumentCaptureModule instance, SelectionDependenciesProvider dependenciesProvider
  ) {
    // The same SelectionDependenciesProvider object goes to the module on every get(), so a new
    // result per call can only come from the module method itself.
    return Preconditions.checkNotNull(instance.provideSelectionDependenciesProvider(dependenciesProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
