/*
 * Exposes the ScanModule's scan navigator provider for IScanConfigurationViewData. get() passes
 * the stored module to the static method, which returns the module's result only after confirming
 * it is not null.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanModule_ProvidesScanNavigatorProviderFactory implements Factory<IScanNavigatorProvider<IScanConfigurationViewData>> {
  private final ScanModule module;

  public ScanModule_ProvidesScanNavigatorProviderFactory(ScanModule module) {
    this.module = module;
  }

  public static ScanModule_ProvidesScanNavigatorProviderFactory create(ScanModule module) {
    return new ScanModule_ProvidesScanNavigatorProviderFactory(module);
  }

  public static IScanNavigatorProvider<IScanConfigurationViewData> providesScanNavigatorProvider(
      ScanModule instance) {
    // checkNotNull turns a null result from the module into an immediate NullPointerException with
    // the given message, so no caller receives a null navigator provider.
    return Preconditions.checkNotNull(instance.providesScanNavigatorProvider(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IScanNavigatorProvider<IScanConfigurationViewData> get() {
    // No caching happens here; every call goes through the module method.
    return providesScanNavigatorProvider(module);
  }
}
