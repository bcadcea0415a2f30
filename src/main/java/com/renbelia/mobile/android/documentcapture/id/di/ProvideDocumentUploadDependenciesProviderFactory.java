package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDocumentUploadDependenciesProviderFactory implements
Factory<IDocumentUploadDependenciesProvider> {

    /**
     * Passes the upload dependencies straight to the module. A null result is rejected with the
     * message below.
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
        return provideDocumentUploadDependenciesProvider(null, null);
    }
}
