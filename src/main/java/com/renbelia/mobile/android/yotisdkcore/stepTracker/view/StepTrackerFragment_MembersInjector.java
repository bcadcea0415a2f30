/*
 * Sets StepTrackerFragment's dependencies by assigning its fields directly. Those fields therefore
 * cannot be private, and they stay unset until these methods run.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;

public final class StepTrackerFragment_MembersInjector {

    public static void injectViewModelFactoryProvider(StepTrackerFragment instance,
                                                      SavedStateHandleHolderViewModelFactoryProvider viewModelFactoryProvider) {
        instance.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static void injectListAdapter(StepTrackerFragment instance, StepAdapter listAdapter) {
        // The listAdapter parameter is stored in the fragment's stepListAdapter field.
        instance.stepListAdapter = listAdapter;
    }
}
