/*
 * Injects the single dependency of VerifyYourDetailsFragment, a
 * SavedStateHandleHolderViewModelFactoryProvider that is resolved from the provider at injection
 * time rather than at construction. injectMembers has to run before the fragment reads that field,
 * or the field stays null.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyYourDetailsFragment_MembersInjector implements MembersInjector<VerifyYourDetailsFragment> {
  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider;

  public VerifyYourDetailsFragment_MembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProviderProvider) {
    this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
  }

  @Override
  public void injectMembers(VerifyYourDetailsFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProviderProvider.get());
  }

  public static void injectViewModelFactoryProvider(VerifyYourDetailsFragment instance, SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    // Writes the field directly, so viewModelFactoryProvider must be visible to this package; each
    // call replaces any earlier value.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
