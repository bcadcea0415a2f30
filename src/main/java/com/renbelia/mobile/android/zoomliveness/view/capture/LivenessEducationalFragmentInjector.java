/*
 * Supplies a LivenessEducationalFragment with two dependencies, its view model factory provider
 * and an EducationalPresenter, through separate static methods that each assign one field;
 * injectMembers always throws.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

public final class LivenessEducationalFragmentInjector implements
        MembersInjector<LivenessEducationalFragment> {

  // Members are set through the static inject methods only, as in ActivityMembersInjector.
  @Override
  public void injectMembers(LivenessEducationalFragment instance) {
    // Callers must use the two static methods instead, or both fields stay unset.
    throw new UnsupportedOperationException();
  }


    public static void injectViewModelFactoryProvider(LivenessEducationalFragment instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    /**
     * Writes the educationalPresenter field and touches nothing set by
     * injectViewModelFactoryProvider, so the two may run in either order.
     */
    public static void injectUiState(LivenessEducationalFragment instance,
                                     EducationalPresenter educationalPresenter) {
        instance.educationalPresenter = educationalPresenter;
    }
}
