package com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote;

import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds DeleteSessionTokenService from the session, the token API and the device metadata. All
 * three are taken from their providers each time get() runs.
 */
public final class DeleteSessionTokenService_Factory implements Factory<DeleteSessionTokenService> {
  private final Provider<Session> sessionProvider;

  private final Provider<SessionTokenApi> apiServiceProvider;

  private final Provider<DeviceMetadata> deviceMetadataProvider;

  public DeleteSessionTokenService_Factory(Provider<Session> sessionProvider, Provider<SessionTokenApi> apiServiceProvider, Provider<DeviceMetadata> deviceMetadataProvider) {
    this.sessionProvider = sessionProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.deviceMetadataProvider = deviceMetadataProvider;
  }

  @Override
  public DeleteSessionTokenService get() {
    // Each call reads the session provider again, so a scoped Session binding decides which
    // session a new service sees.
    return newInstance(sessionProvider.get(), apiServiceProvider.get(), deviceMetadataProvider.get());
  }

  public static DeleteSessionTokenService_Factory create(Provider<Session> sessionProvider, Provider<SessionTokenApi> apiServiceProvider, Provider<DeviceMetadata> deviceMetadataProvider) {
    return new DeleteSessionTokenService_Factory(sessionProvider, apiServiceProvider, deviceMetadataProvider);
  }

  public static DeleteSessionTokenService newInstance(Session session, SessionTokenApi apiService, DeviceMetadata deviceMetadata) {
    return new DeleteSessionTokenService(session, apiService, deviceMetadata);
  }
}
