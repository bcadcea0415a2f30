/*
 * Fills the injected fields of a DocumentSelectionFragment: the two inherited from
 * DocumentSelectionBaseFragment and its own DocumentsAdapter. The inherited fields go through the
 * base injector's static setters and the adapter through the local setter. injectMembers writes
 * all three with one get() on each provider.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentSelectionFragment_MembersInjector implements MembersInjector<DocumentSelectionFragment> {
  @Override
  public void injectMembers(DocumentSelectionFragment instance) {
    DocumentSelectionBaseFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    DocumentSelectionBaseFragment_MembersInjector.injectScanNavigatorProvider(instance, scanNavigatorProvider.get());
    // DocumentsAdapter_Factory in this document builds a new DocumentsAdapter on each get(). When
    // the provider is bound to it, each injection gives the fragment its own adapter.
    injectDocumentsAdapter(instance, documentsAdapterProvider.get());
  }

  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider;

  private final Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider;

  private final Provider<DocumentsAdapter> documentsAdapterProvider;

  public DocumentSelectionFragment_MembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider,
      Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider,
      Provider<DocumentsAdapter> documentsAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.scanNavigatorProvider = scanNavigatorProvider;
    this.documentsAdapterProvider = documentsAdapterProvider;
  }

  public static MembersInjector<DocumentSelectionFragment> create(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider,
      Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider,
      Provider<DocumentsAdapter> documentsAdapterProvider) {
    return new DocumentSelectionFragment_MembersInjector(viewModelFactoryProvider, scanNavigatorProvider, documentsAdapterProvider);
  }

  public static void injectDocumentsAdapter(DocumentSelectionFragment instance,
      DocumentsAdapter documentsAdapter) {
    // Any adapter already in the field is replaced, which matters if injectMembers runs again on
    // the same fragment.
    instance.documentsAdapter = documentsAdapter;
  }
}
