/*
 * Fills the two injected fields of a DocumentUploadFragment after it exists. The constructor keeps
 * two Providers, and injectMembers asks each one for a value at call time. It writes the
 * view-model factory provider first, then the scan navigator provider, through the static inject
 * methods. Those static methods can also be called alone to set a single field.
 */
package com.renbelia.mobile.android.documentcapture.view.upload;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentUploadFragment_MembersInjector
        implements MembersInjector<DocumentUploadFragment> {

    /**
     * Providers are kept instead of values, so nothing is resolved until injectMembers runs.
     */
    private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider;

    private final Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProviderProvider;

    public DocumentUploadFragment_MembersInjector(
            Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider,
            Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProviderProvider) {
        this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
        this.scanNavigatorProviderProvider = scanNavigatorProviderProvider;
    }

    public static MembersInjector<DocumentUploadFragment> create(
            Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider,
            Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProviderProvider) {
        return new DocumentUploadFragment_MembersInjector(viewModelFactoryProviderProvider, scanNavigatorProviderProvider);
    }

    /**
     * Every call reads both providers again. Whether two fragments share an object therefore
     * depends only on how those providers are scoped.
     */
    @Override
    public void injectMembers(DocumentUploadFragment instance) {
        injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
        injectScanNavigatorProvider(instance, scanNavigatorProviderProvider.get());
    }

    public static void injectViewModelFactoryProvider(DocumentUploadFragment instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        // This assigns the field directly, so DocumentUploadFragment must declare it with package
        // or wider access in this same package.
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * The generic type must match the fragment's field exactly, IScanNavigatorProvider of
     * IScanConfigurationViewData, for this assignment to compile.
     */
    public static void injectScanNavigatorProvider(
            DocumentUploadFragment instance,
            IScanNavigatorProvider<IScanConfigurationViewData> scanNavigatorProvider) {
        instance.scanNavigatorProvider = scanNavigatorProvider;
    }
}
