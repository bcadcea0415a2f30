/*
 * Dagger factory that exposes DocumentScanDependencies as the IDocumentScanDependenciesProvider
 * interface. get() fetches the dependencies from their provider and hands them to
 * DocumentCaptureModule, which returns the interface value.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDocumentScanDependenciesProviderFactory implements
Factory<IDocumentScanDependenciesProvider> {
    private final DocumentCaptureModule module;

    private final Provider<DocumentScanDependencies> documentScanDependenciesProvider;

    public ProvideDocumentScanDependenciesProviderFactory(DocumentCaptureModule module,
            Provider<DocumentScanDependencies> documentScanDependenciesProvider) {
        this.module = module;
        this.documentScanDependenciesProvider = documentScanDependenciesProvider;
    }

    /**
     * checkNotNull rejects a null from the module with a NullPointerException, so consumers never
     * receive null here.
     */
    public static IDocumentScanDependenciesProvider provideDocumentScanDependenciesProvider(
            DocumentCaptureModule instance,
            DocumentScanDependencies documentScanDependencies) {
        return Preconditions.checkNotNull(
                instance.provideDocumentScanDependenciesProvider(documentScanDependencies),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The dependencies provider is consulted on every call, so its own scoping decides whether the
     * same object comes back.
     */
    @Override
    public IDocumentScanDependenciesProvider get() {
        return provideDocumentScanDependenciesProvider(module, documentScanDependenciesProvider.get());
    }
}
