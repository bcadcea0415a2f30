/*
 * Injects a LivenessCaptureFragment by writing its viewModelFactoryProvider field from a static
 * helper; calling injectMembers on an instance always throws.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

public final class LivenessCaptureFragmentInjector implements
        MembersInjector<LivenessCaptureFragment> {

  // Members are set through the static inject methods only, as in ActivityMembersInjector.
  @Override
  public void injectMembers(LivenessCaptureFragment instance) {
    // Fails fast, so injection through the interface cannot quietly skip the field.
    throw new UnsupportedOperationException();
  }


    public static void injectViewModelFactoryProvider(LivenessCaptureFragment instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        // Overwrites any earlier value; the field must not be private for this assignment to
        // compile.
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
