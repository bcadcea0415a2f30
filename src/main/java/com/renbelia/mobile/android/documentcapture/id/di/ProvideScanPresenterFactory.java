/*
 * Dagger factory that supplies an IdScanDocumentFactory taken from
 * DocumentCaptureModule.provideIdScanDocumentFactory, calling the module on each get().
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanDocumentFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideScanPresenterFactory implements Factory<IdScanDocumentFactory> {
    private final DocumentCaptureModule module;

    public ProvideScanPresenterFactory(DocumentCaptureModule module) {
        this.module = module;
    }

    public static ProvideScanPresenterFactory create(DocumentCaptureModule module) {
        return new ProvideScanPresenterFactory(module);
    }

    /**
     * Wraps the module call in checkNotNull, so a null from the module throws a
     * NullPointerException.
     */
    public static IdScanDocumentFactory provideScanPresenter(DocumentCaptureModule instance) {
        return Preconditions.checkNotNull(instance.provideIdScanDocumentFactory(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public IdScanDocumentFactory get() {
        return provideScanPresenter(module);
    }
}
