/*
 * Assigns the view-model factory straight into a package-visible field of MrtdGuidelinesFragment.
 */
package com.renbelia.mobile.android.mrtd.view;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;

public final class MrtdGuidelinesFragmentInjector {
  public static void injectViewModelFactory(MrtdGuidelinesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
