package com.renbelia.mobile.android.yotisdkcore.core.data;

import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SessionConfigurationService;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for SessionConfigurationRepositoryImpl. It holds providers rather than instances,
 * so nothing is resolved until get() is called. Each get() builds a new repository.
 */
public final class SessionConfigurationRepositoryImpl_Factory implements Factory<SessionConfigurationRepositoryImpl> {
  private final Provider<SessionConfigurationService> sessionConfigurationServiceProvider;

  private final Provider<ISessionConfigurationCacheDataStore> cacheDataStoreProvider;

  private final Provider<SessionConfigurationDataToEntityMapper> dataToEntityMapperProvider;

  private final Provider<DataExceptionToEntityMapper> exceptionMapperProvider;

  public SessionConfigurationRepositoryImpl_Factory(Provider<SessionConfigurationService> sessionConfigurationServiceProvider, Provider<ISessionConfigurationCacheDataStore> cacheDataStoreProvider, Provider<SessionConfigurationDataToEntityMapper> dataToEntityMapperProvider, Provider<DataExceptionToEntityMapper> exceptionMapperProvider) {
    this.sessionConfigurationServiceProvider = sessionConfigurationServiceProvider;
    this.cacheDataStoreProvider = cacheDataStoreProvider;
    this.dataToEntityMapperProvider = dataToEntityMapperProvider;
    this.exceptionMapperProvider = exceptionMapperProvider;
  }

  @Override
  public SessionConfigurationRepositoryImpl get() {
    // The providers are asked in constructor order. If any provider throws, get() throws too and
    // no repository is built.
    return newInstance(sessionConfigurationServiceProvider.get(), cacheDataStoreProvider.get(), dataToEntityMapperProvider.get(), exceptionMapperProvider.get());
  }

  /**
   * Only wraps the four providers; it resolves none of them.
   */
  public static SessionConfigurationRepositoryImpl_Factory create(Provider<SessionConfigurationService> sessionConfigurationServiceProvider, Provider<ISessionConfigurationCacheDataStore> cacheDataStoreProvider, Provider<SessionConfigurationDataToEntityMapper> dataToEntityMapperProvider, Provider<DataExceptionToEntityMapper> exceptionMapperProvider) {
    return new SessionConfigurationRepositoryImpl_Factory(sessionConfigurationServiceProvider, cacheDataStoreProvider, dataToEntityMapperProvider, exceptionMapperProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold all four dependencies.
   */
  public static SessionConfigurationRepositoryImpl newInstance(SessionConfigurationService sessionConfigurationService, ISessionConfigurationCacheDataStore cacheDataStore, SessionConfigurationDataToEntityMapper dataToEntityMapper, DataExceptionToEntityMapper exceptionMapper) {
    return new SessionConfigurationRepositoryImpl(sessionConfigurationService, cacheDataStore, dataToEntityMapper, exceptionMapper);
  }
}
