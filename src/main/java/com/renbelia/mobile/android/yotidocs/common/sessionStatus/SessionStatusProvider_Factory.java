/*
 * Dagger Factory that builds a SessionStatusProvider around a SessionStatus taken from
 * statusProvider.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus;

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionStatusProvider_Factory implements Factory<SessionStatusProvider> {
  private final Provider<SessionStatus> statusProvider;

  public SessionStatusProvider_Factory(Provider<SessionStatus> statusProvider) {
    this.statusProvider = statusProvider;
  }

  @Override
  public SessionStatusProvider get() {
    // The status is read from statusProvider each time get() runs, so each new
    // SessionStatusProvider wraps whatever that provider supplies at that moment.
    return newInstance(statusProvider.get());
  }

  public static SessionStatusProvider_Factory create(Provider<SessionStatus> statusProvider) {
    return new SessionStatusProvider_Factory(statusProvider);
  }

  public static SessionStatusProvider newInstance(SessionStatus status) {
    return new SessionStatusProvider(status);
  }
}
