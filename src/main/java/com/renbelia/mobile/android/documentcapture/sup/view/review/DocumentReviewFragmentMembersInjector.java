/*
 * Sets the view-model factory provider on a DocumentReviewFragment. injectMembers takes one
 * SavedStateHandleHolderViewModelFactoryProvider from the injected provider and passes it to the
 * static setter, which writes the fragment's field directly.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.review;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentReviewFragmentMembersInjector implements MembersInjector<DocumentReviewFragment> {
  @Override
  public void injectMembers(DocumentReviewFragment instance) {
    injectViewModelFactoryProvider(instance, provider.get());
  }

  private final Provider<SavedStateHandleHolderViewModelFactoryProvider> provider;

  public DocumentReviewFragmentMembersInjector(
      Provider<SavedStateHandleHolderViewModelFactoryProvider> provider) {
    this.provider = provider;
  }

  public static void injectViewModelFactoryProvider(DocumentReviewFragment instance,
      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    // The field is assigned directly rather than through a setter, so viewModelFactoryProvider
    // must be reachable from this package, and any earlier value is replaced.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
