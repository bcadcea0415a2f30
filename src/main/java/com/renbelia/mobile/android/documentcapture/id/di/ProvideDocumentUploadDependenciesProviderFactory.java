/*
 * Dagger factory that supplies IDocumentUploadDependenciesProvider. The DocumentUploadDependencies
 * obtained from its provider go to DocumentCaptureModule, whose result is returned after a null
 * check.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDocumentUploadDependenciesProviderFactory implements
Factory<IDocumentUploadDependenciesProvider> {
    private final DocumentCaptureModule module;

    /**
     * Read lazily in get(), not in the constructor, so building this factory does not build the
     * upload dependencies.
     */
    private final Provider<DocumentUploadDependencies> documentUploadDependenciesProvider;

    public ProvideDocumentUploadDependenciesProviderFactory(DocumentCaptureModule module,
            Provider<DocumentUploadDependencies> documentUploadDependenciesProvider) {
        this.module = module;
        this.documentUploadDependenciesProvider = documentUploadDependenciesProvider;
    }

    /**
     * Throws a NullPointerException with the message below if the module returns null.
     */
    public static IDocumentUploadDependenciesProvider provideDocumentUploadDependenciesProvider(
            DocumentCaptureModule instance,
            DocumentUploadDependencies documentUploadDependencies) {
        return Preconditions.checkNotNull(
                instance.provideDocumentUploadDependenciesProvider(documentUploadDependencies),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IDocumentUploadDependenciesProvider get() {
        return provideDocumentUploadDependenciesProvider(module, documentUploadDependenciesProvider.get());
    }
}
