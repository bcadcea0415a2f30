/*
 * Supplies a CountrySelectionFragment with its SavedStateHandleHolderViewModelFactoryProvider.
 * create wraps a provider in a new injector typed as MembersInjector. injectMembers resolves that
 * provider once per call and passes the value to the static setter, which assigns the fragment's
 * field directly.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountrySelectionFragment_MembersInjector implements MembersInjector<CountrySelectionFragment> {
  @Override
  public void injectMembers(CountrySelectionFragment instance) {
    injectViewModelFactoryProvider(instance, viewModelFactoryProvider.get());
  }

  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider;

  public CountrySelectionFragment_MembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CountrySelectionFragment> create(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> viewModelFactoryProvider) {
    return new CountrySelectionFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactoryProvider(CountrySelectionFragment instance,
      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    // Calling injectMembers again replaces the field with whatever the provider returns next, and
    // the value is stored as received, including a null one.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
