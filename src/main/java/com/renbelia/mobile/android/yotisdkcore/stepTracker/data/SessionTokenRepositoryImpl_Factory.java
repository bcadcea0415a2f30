package com.renbelia.mobile.android.yotisdkcore.stepTracker.data;

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.DeleteSessionTokenService;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds TokenRepositoryImpl from a DeleteSessionTokenService and a RemoteExceptionToEntityMapper.
 * Both are taken from their providers on every get().
 */
public final class SessionTokenRepositoryImpl_Factory implements Factory<TokenRepositoryImpl> {
  private final Provider<DeleteSessionTokenService> deleteSessionTokenServiceProvider;

  private final Provider<RemoteExceptionToEntityMapper> remoteExceptionMapperProvider;

  public SessionTokenRepositoryImpl_Factory(Provider<DeleteSessionTokenService> deleteSessionTokenServiceProvider, Provider<RemoteExceptionToEntityMapper> remoteExceptionMapperProvider) {
    this.deleteSessionTokenServiceProvider = deleteSessionTokenServiceProvider;
    this.remoteExceptionMapperProvider = remoteExceptionMapperProvider;
  }

  @Override
  public TokenRepositoryImpl get() {
    return newInstance(deleteSessionTokenServiceProvider.get(), remoteExceptionMapperProvider.get());
  }

  public static SessionTokenRepositoryImpl_Factory create(Provider<DeleteSessionTokenService> deleteSessionTokenServiceProvider, Provider<RemoteExceptionToEntityMapper> remoteExceptionMapperProvider) {
    return new SessionTokenRepositoryImpl_Factory(deleteSessionTokenServiceProvider, remoteExceptionMapperProvider);
  }

  /**
   * Builds the repository directly from given dependencies, without going through providers or any
   * scoping.
   */
  public static TokenRepositoryImpl newInstance(DeleteSessionTokenService deleteSessionTokenService, RemoteExceptionToEntityMapper remoteExceptionMapper) {
    return new TokenRepositoryImpl(deleteSessionTokenService, remoteExceptionMapper);
  }
}
