/*
 * Sets the view-model factory provider and the scan helper on a DocumentScanFragment, taking each
 * from a provider when injectMembers runs. The field named scanHelper receives an
 * IdScanDocumentFactory, so the constructor's second argument must provide that type.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentScanFragmentMembersInjector implements MembersInjector<DocumentScanFragment> {
  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider;

  private final Provider<IdScanDocumentFactory> scanHelperProvider;

  public DocumentScanFragmentMembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider,
      Provider<IdScanDocumentFactory> scanHelperProvider) {
    this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
    this.scanHelperProvider = scanHelperProvider;
  }

  @Override
  public void injectMembers(DocumentScanFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
    // This runs after the factory provider is assigned. If scanHelperProvider.get() throws, the
    // fragment keeps the factory provider but gets no scanHelper.
    injectScanHelper(instance, scanHelperProvider.get());
  }

  public static void injectViewModelFactoryProvider(DocumentScanFragment instance,
      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectScanHelper(DocumentScanFragment instance, IdScanDocumentFactory scanHelper) {
    instance.scanHelper = scanHelper;
  }
}
