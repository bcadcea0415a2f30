/*
 * Builds SessionConfigurationService objects for Dagger injection from a Session, an
 * SdkCoreApiService and DeviceMetadata, each pulled from its own provider when get is called.
 * create wraps the three providers, newInstance does the construction, and get joins the two.
 */
package com.renbelia.mobile.android.yotisdkcore.core.data.remote;

import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionConfigurationService_Factory implements Factory<SessionConfigurationService> {
  /**
   * Providers are held instead of values so each dependency is resolved only when get runs, not
   * when the factory is built.
   */
  private final Provider<Session> sessionProvider;

  private final Provider<SdkCoreApiService> sdkCoreApiServiceProvider;

  private final Provider<DeviceMetadata> deviceMetadataProvider;

  public SessionConfigurationService_Factory(Provider<Session> sessionProvider,
      Provider<SdkCoreApiService> sdkCoreApiServiceProvider,
      Provider<DeviceMetadata> deviceMetadataProvider) {
    this.sessionProvider = sessionProvider;
    this.sdkCoreApiServiceProvider = sdkCoreApiServiceProvider;
    this.deviceMetadataProvider = deviceMetadataProvider;
  }

  public static SessionConfigurationService_Factory create(Provider<Session> sessionProvider,
      Provider<SdkCoreApiService> sdkCoreApiServiceProvider,
      Provider<DeviceMetadata> deviceMetadataProvider) {
    return new SessionConfigurationService_Factory(sessionProvider, sdkCoreApiServiceProvider, deviceMetadataProvider);
  }

  public static SessionConfigurationService newInstance(Session session,
      SdkCoreApiService sdkCoreApiService, DeviceMetadata deviceMetadata) {
    return new SessionConfigurationService(session, sdkCoreApiService, deviceMetadata);
  }

  @Override
  public SessionConfigurationService get() {
    // Java evaluates arguments left to right, so the providers are asked in the order session, API
    // service, device metadata; a new service is constructed on every call, with no caching in
    // this class.
    return newInstance(sessionProvider.get(), sdkCoreApiServiceProvider.get(), deviceMetadataProvider.get());
  }
}
