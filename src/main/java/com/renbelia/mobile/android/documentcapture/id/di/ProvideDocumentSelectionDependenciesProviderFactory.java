/*
 * Dagger factory that turns DocumentSelectionDependencies into the
 * IDocumentSelectionDependenciesProvider interface by way of DocumentCaptureModule. The concrete
 * dependencies come from a provider that is read on each get().
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvideDocumentSelectionDependenciesProviderFactory implements
Factory<IDocumentSelectionDependenciesProvider> {
    private final DocumentCaptureModule module;

    private final Provider<DocumentSelectionDependencies> documentSelectionDependenciesProvider;

    public ProvideDocumentSelectionDependenciesProviderFactory(DocumentCaptureModule module,
            Provider<DocumentSelectionDependencies> documentSelectionDependenciesProvider) {
        this.module = module;
        this.documentSelectionDependenciesProvider = documentSelectionDependenciesProvider;
    }

    /**
     * Static entry point that takes plain values. The module result passes through checkNotNull,
     * which throws a NullPointerException with the message below when the result is null.
     */
    public static IDocumentSelectionDependenciesProvider provideDocumentSelectionDependenciesProvider(
            DocumentCaptureModule instance,
            DocumentSelectionDependencies documentSelectionDependencies) {
        return Preconditions.checkNotNull(instance.provideDocumentSelectionDependenciesProvider(
                documentSelectionDependencies),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Nothing is cached here: every call fetches the dependencies again and asks the module again.
     */
    @Override
    public IDocumentSelectionDependenciesProvider get() {
        return provideDocumentSelectionDependenciesProvider(module, documentSelectionDependenciesProvider.get());
    }
}
