package com.renbelia.mobile.android.documentcapture.id.view.verify;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

public final class VerifyYourDetailsFragment_MembersInjector implements MembersInjector<VerifyYourDetailsFragment> {
  @Override
  public void injectMembers(VerifyYourDetailsFragment instance) {
    injectViewModelFactoryProvider(instance, null);
  }

  /**
   * Plain field assignment with no null check. The fragment must not read viewModelFactoryProvider
   * before this has run.
   */
  public static void injectViewModelFactoryProvider(VerifyYourDetailsFragment instance, SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
