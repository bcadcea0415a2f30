/*
 * Sets the view model factory provider on YotiSdkHomeActivity by assigning its non-private field
 * directly, the same way StepTrackerFragment_MembersInjector does for the fragment.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

public final class YotiSdkHomeActivity_MembersInjector {

    public static void injectViewModelFactoryProvider(YotiSdkHomeActivity instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }
}
