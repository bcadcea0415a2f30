/*
 * Dagger factory that returns the configuration from DocumentCaptureModule on each get(), failing
 * with a NullPointerException if the module returns null.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideDocumentCaptureConfigurationFactory
        implements Factory<DocumentCaptureConfiguration> {

    private final DocumentCaptureModule module;

    public ProvideDocumentCaptureConfigurationFactory(DocumentCaptureModule module) {
        this.module = module;
    }

    public static DocumentCaptureConfiguration provideDocumentCaptureConfiguration(
            DocumentCaptureModule instance) {
        return Preconditions.checkNotNull(instance.provideDocumentCaptureConfiguration(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Delegates to the static method, so both paths share the same null check.
     */
    @Override
    public DocumentCaptureConfiguration get() {
        return provideDocumentCaptureConfiguration(module);
    }
}
