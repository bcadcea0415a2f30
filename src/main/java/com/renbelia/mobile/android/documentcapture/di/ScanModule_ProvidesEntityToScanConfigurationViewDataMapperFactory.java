/*
 * Supplies the mapper from IScanConfigurationEntity to IScanConfigurationViewData by calling the
 * ScanModule this factory wraps. get() passes the stored module to the static provides method,
 * which calls the module and rejects a null result, so get() either returns a non-null mapper or
 * throws.
 */
package com.renbelia.mobile.android.documentcapture.di;

import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.yotidocs.common.Mapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory implements Factory<Mapper<IScanConfigurationEntity, IScanConfigurationViewData>> {
  private final ScanModule module;

  public ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory(ScanModule module) {
    this.module = module;
  }

  public static ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory create(
      ScanModule module) {
    return new ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory(module);
  }

  public static Mapper<IScanConfigurationEntity, IScanConfigurationViewData> providesEntityToScanConfigurationViewDataMapper(
      ScanModule instance) {
    // checkNotNull throws a NullPointerException with this message if the module returns null, so
    // the failure shows up at injection time, not later when the mapper is used.
    return Preconditions.checkNotNull(instance.providesEntityToScanConfigurationViewDataMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Mapper<IScanConfigurationEntity, IScanConfigurationViewData> get() {
    // The module is asked again on every call, and nothing is cached here, so any reuse of one
    // mapper instance depends on the module's own method.
    return providesEntityToScanConfigurationViewDataMapper(module);
  }
}
