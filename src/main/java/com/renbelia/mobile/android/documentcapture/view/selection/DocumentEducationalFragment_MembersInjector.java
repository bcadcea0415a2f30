/*
 * Fills the three injected fields of a DocumentEducationalFragment. The two fields it shares with
 * DocumentSelectionBaseFragment are set through that base injector's static setters. Those setters
 * accept the educational fragment only because it is a DocumentSelectionBaseFragment. Its own
 * ObjectiveRequirementsAdapter is then set by the local setter, and each provider is resolved once
 * per injectMembers call.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentEducationalFragment_MembersInjector implements MembersInjector<DocumentEducationalFragment> {
  @Override
  public void injectMembers(DocumentEducationalFragment instance) {
    // The inherited fields are assigned in one place by the base injector's setters, so a change
    // to how the base fields are written also applies to this subclass.
    DocumentSelectionBaseFragment_MembersInjector.injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
    DocumentSelectionBaseFragment_MembersInjector.injectScanNavigatorProvider(instance, scanNavigatorProvider.get());
    // The adapter is assigned last, after the inherited view-model factory provider and scan
    // navigator provider are already set.
    injectObjRequirementsAdapter(instance, objRequirementsAdapterProvider.get());
  }

  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider;

  private final Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider;

  private final Provider<ObjectiveRequirementsAdapter> objRequirementsAdapterProvider;

  public DocumentEducationalFragment_MembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider,
      Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider,
      Provider<ObjectiveRequirementsAdapter> objRequirementsAdapterProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.scanNavigatorProvider = scanNavigatorProvider;
    this.objRequirementsAdapterProvider = objRequirementsAdapterProvider;
  }

  public static MembersInjector<DocumentEducationalFragment> create(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider,
      Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider,
      Provider<ObjectiveRequirementsAdapter> objRequirementsAdapterProvider) {
    return new DocumentEducationalFragment_MembersInjector(viewModelFactoryProvider, scanNavigatorProvider, objRequirementsAdapterProvider);
  }

  public static void injectObjRequirementsAdapter(DocumentEducationalFragment instance,
      ObjectiveRequirementsAdapter objRequirementsAdapter) {
    instance.objRequirementsAdapter = objRequirementsAdapter;
  }
}
