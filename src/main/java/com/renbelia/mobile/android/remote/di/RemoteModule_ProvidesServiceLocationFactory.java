package com.renbelia.mobile.android.remote.di;

import com.renbelia.mobile.android.remote.ServiceLocation;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Each get() reads the location from the module's session again.
 */
public final class RemoteModule_ProvidesServiceLocationFactory implements Factory<ServiceLocation> {
  private final RemoteModule module;

  public RemoteModule_ProvidesServiceLocationFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public ServiceLocation get() {
    return providesServiceLocation(module);
  }

  public static RemoteModule_ProvidesServiceLocationFactory create(RemoteModule module) {
    return new RemoteModule_ProvidesServiceLocationFactory(module);
  }

  /**
   * If the session has no service location, this throws NullPointerException at injection time.
   */
  public static ServiceLocation providesServiceLocation(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.providesServiceLocation(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
