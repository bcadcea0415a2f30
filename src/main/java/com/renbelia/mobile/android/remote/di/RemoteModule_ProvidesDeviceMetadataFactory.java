package com.renbelia.mobile.android.remote.di;

import com.renbelia.mobile.android.remote.model.DeviceMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() calls the module again, so it returns a new DeviceMetadata each time.
 */
public final class RemoteModule_ProvidesDeviceMetadataFactory implements Factory<DeviceMetadata> {
  private final RemoteModule module;

  public RemoteModule_ProvidesDeviceMetadataFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public DeviceMetadata get() {
    return providesDeviceMetadata(module);
  }

  public static RemoteModule_ProvidesDeviceMetadataFactory create(RemoteModule module) {
    return new RemoteModule_ProvidesDeviceMetadataFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below, at
   * injection time rather than at first use.
   */
  public static DeviceMetadata providesDeviceMetadata(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.providesDeviceMetadata(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
