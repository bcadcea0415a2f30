/*
 * Fills two fields of a DocumentGuidelinesFragment: its ViewModelFactory, and a
 * ScanFragmentNavigator stored under captureChooser. injectMembers resolves each provider once and
 * hands the values to the matching static setters, which assign the fields directly, the
 * view-model factory first.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DocumentGuidelinesFragmentMembersInjector implements MembersInjector<DocumentGuidelinesFragment> {
  @Override
  public void injectMembers(DocumentGuidelinesFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // injectScanNavigator writes the captureChooser field, so code on the fragment finds the
    // navigator under that name, not under scanNavigator.
    injectScanNavigator(instance, captureNavigatorProvider.get());
  }

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<ScanFragmentNavigator> captureNavigatorProvider;

  public DocumentGuidelinesFragmentMembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<ScanFragmentNavigator> captureNavigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.captureNavigatorProvider = captureNavigatorProvider;
  }

  public static void injectViewModelFactory(DocumentGuidelinesFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectScanNavigator(DocumentGuidelinesFragment instance,
      ScanFragmentNavigator captureChooser) {
    instance.captureChooser = captureChooser;
  }
}
