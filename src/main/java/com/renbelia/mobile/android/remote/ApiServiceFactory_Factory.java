package com.renbelia.mobile.android.remote;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new ApiServiceFactory and reads the service location from its provider at
 * that moment.
 */
public final class ApiServiceFactory_Factory implements Factory<ApiServiceFactory> {
  private final Provider<ServiceLocation> serviceLocationProvider;

  public ApiServiceFactory_Factory(Provider<ServiceLocation> serviceLocationProvider) {
    this.serviceLocationProvider = serviceLocationProvider;
  }

  @Override
  public ApiServiceFactory get() {
    return newInstance(serviceLocationProvider.get());
  }

  public static ApiServiceFactory_Factory create(Provider<ServiceLocation> serviceLocationProvider) {
    return new ApiServiceFactory_Factory(serviceLocationProvider);
  }

  public static ApiServiceFactory newInstance(ServiceLocation serviceLocation) {
    return new ApiServiceFactory(serviceLocation);
  }
}
