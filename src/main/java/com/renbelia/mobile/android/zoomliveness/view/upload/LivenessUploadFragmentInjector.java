/*
 * Gives a LivenessUploadFragment its viewModelFactoryProvider through a static method that assigns
 * the field; the interface method injectMembers always throws.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

import dagger.MembersInjector;

public final class LivenessUploadFragmentInjector implements
        MembersInjector<LivenessUploadFragment> {

  // Members are set through the static inject methods only, as in ActivityMembersInjector.
  @Override
  public void injectMembers(LivenessUploadFragment instance) {
    // Using this injector as a plain MembersInjector fails immediately at runtime.
    throw new UnsupportedOperationException();
  }


    public static void injectViewModelFactoryProvider(LivenessUploadFragment instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        // The value is stored without checks and replaces anything already in the field.
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
