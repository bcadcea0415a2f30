/*
 * Dagger-style factory that builds a VerifyYourDetailsViewModel around a VerifyViewModel. Each get
 * pulls a VerifyViewModel from the supplied provider and wraps it in a new instance, so this class
 * caches nothing and any reuse depends on that provider.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VerifyPresenter_Factory implements Factory<VerifyYourDetailsViewModel> {
  private final Provider<VerifyViewModel> viewModelProvider;

  public VerifyPresenter_Factory(Provider<VerifyViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public VerifyYourDetailsViewModel get() {
    return newInstance(viewModelProvider.get());
  }

  public static VerifyPresenter_Factory create(Provider<VerifyViewModel> viewModelProvider) {
    return new VerifyPresenter_Factory(viewModelProvider);
  }

  public static VerifyYourDetailsViewModel newInstance(VerifyViewModel viewModel) {
    return new VerifyYourDetailsViewModel(viewModel);
  }
}
