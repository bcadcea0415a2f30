/*
 * Sets a BiometricConsentFragment's viewModelFactoryProvider field through a static method that
 * assigns it directly; the instance-level injectMembers always throws.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

public final class BiometricConsentFragmentInjector implements
        MembersInjector<BiometricConsentFragment> {

  // Members are set through the static inject methods only, as in ActivityMembersInjector.
  @Override
  public void injectMembers(BiometricConsentFragment instance) {
    // Any call through the MembersInjector interface fails here and leaves the fragment
    // uninjected.
    throw new UnsupportedOperationException();
  }


    public static void injectViewModelFactoryProvider(BiometricConsentFragment instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        // There is no null check, so whatever provider is passed, null included, is stored.
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
