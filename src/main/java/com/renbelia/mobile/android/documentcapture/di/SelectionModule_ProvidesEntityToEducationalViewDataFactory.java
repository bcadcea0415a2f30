/*
 * Supplies the ScanConfigToEducationalViewDataMapper for IScanConfigurationViewData from a
 * SelectionModule. get() forwards the stored module to the static provides method, which calls the
 * module and refuses a null mapper.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectionModule_ProvidesEntityToEducationalViewDataFactory implements Factory<ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>> {
  private final SelectionModule module;

  public SelectionModule_ProvidesEntityToEducationalViewDataFactory(SelectionModule module) {
    this.module = module;
  }

  public static SelectionModule_ProvidesEntityToEducationalViewDataFactory create(
      SelectionModule module) {
    return new SelectionModule_ProvidesEntityToEducationalViewDataFactory(module);
  }

  public static ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData> providesEntityToEducationalViewData(
      SelectionModule instance) {
    // If the module returns null, checkNotNull throws a NullPointerException with this message, so
    // consumers fail when the mapper is requested, not later when it is first used.
    return Preconditions.checkNotNull(instance.providesEntityToEducationalViewData(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData> get() {
    // Each call asks the module for the mapper again, so whether callers share one mapper depends
    // on the module's method, not on this factory.
    return providesEntityToEducationalViewData(module);
  }
}
