/*
 * Sets the view-model factory provider and the scan navigator provider on a
 * DocumentSelectionBaseFragment. injectMembers resolves each provider once and passes the values
 * to the two static setters, which assign the fields directly.
 * DocumentEducationalFragment_MembersInjector and DocumentSelectionFragment_MembersInjector also
 * call these static setters to fill the same inherited fields on their subclasses.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentSelectionBaseFragment_MembersInjector implements MembersInjector<DocumentSelectionBaseFragment> {
  @Override
  public void injectMembers(DocumentSelectionBaseFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    // The view-model factory provider is written before the scan navigator provider, the same
    // order the subclass injectors in this document follow.
    injectScanNavigatorProvider(instance, scanNavigatorProvider.get());
  }

  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider;

  private final Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider;

  public DocumentSelectionBaseFragment_MembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider,
      Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.scanNavigatorProvider = scanNavigatorProvider;
  }

  public static MembersInjector<DocumentSelectionBaseFragment> create(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider,
      Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider) {
    return new DocumentSelectionBaseFragment_MembersInjector(viewModelFactoryProvider, scanNavigatorProvider);
  }

  /**
   * Changing either setter's signature, or the field it writes, affects the subclass injectors in
   * this document. They call these methods rather than assigning the fields themselves.
   */
  public static void injectScanNavigatorProvider(DocumentSelectionBaseFragment instance,
      IScanNavigatorProvider<IScanConfigurationViewData> scanNavigatorProvider) {
    instance.scanNavigatorProvider = scanNavigatorProvider;
  }

  public static void injectViewModelFactoryProvider(DocumentSelectionBaseFragment instance,
      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
