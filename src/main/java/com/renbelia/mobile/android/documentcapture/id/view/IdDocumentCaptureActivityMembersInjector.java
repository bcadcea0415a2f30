/*
 * Fills the viewModelFactoryProvider field of an IdDocumentCaptureActivity from a provider kept
 * since construction. The activity must already exist when injectMembers runs, and the field stays
 * unset until then.
 */
package com.renbelia.mobile.android.documentcapture.id.view;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdDocumentCaptureActivityMembersInjector implements MembersInjector<IdDocumentCaptureActivity> {
  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider;

  public IdDocumentCaptureActivityMembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider) {
    this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
  }

  @Override
  public void injectMembers(IdDocumentCaptureActivity instance) {
    // The provider is asked anew on every injection, so whether activities share one factory
    // provider depends on the provider passed to the constructor.
    injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
  }

  
  public static void injectViewModelFactoryProvider(IdDocumentCaptureActivity instance, SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
