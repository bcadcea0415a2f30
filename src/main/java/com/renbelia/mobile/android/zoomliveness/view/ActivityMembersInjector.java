/*
 * Sets the view-model factory provider on a LivenessActivity by writing the field directly, so
 * that field must be visible within this package.
 */
package com.renbelia.mobile.android.zoomliveness.view;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

public final class ActivityMembersInjector implements MembersInjector<LivenessActivity> {

  // Members are set through injectViewModelFactoryProvider only.
  @Override
  public void injectMembers(LivenessActivity instance) {
    throw new UnsupportedOperationException();
  }

  public static void injectViewModelFactoryProvider(LivenessActivity instance,
      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
    // The value is assigned as it is, with no null check.
    instance.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
