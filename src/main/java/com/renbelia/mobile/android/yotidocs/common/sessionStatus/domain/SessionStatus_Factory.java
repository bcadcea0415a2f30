package com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain;

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() makes a new SessionStatus around whatever repository the provider gives at that time.
 */
public final class SessionStatus_Factory implements Factory<SessionStatus> {
  private final Provider<SessionStatusRepository> repositoryProvider;

  public SessionStatus_Factory(Provider<SessionStatusRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SessionStatus get() {
    return newInstance(repositoryProvider.get());
  }

  public static SessionStatus_Factory create(Provider<SessionStatusRepository> repositoryProvider) {
    return new SessionStatus_Factory(repositoryProvider);
  }

  /**
   * Builds a SessionStatus directly from a repository the caller already holds.
   */
  public static SessionStatus newInstance(SessionStatusRepository repository) {
    return new SessionStatus(repository);
  }
}
