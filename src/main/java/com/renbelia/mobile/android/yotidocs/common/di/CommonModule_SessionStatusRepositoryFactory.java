/*
 * Dagger Factory that exposes SessionStatusRepository. It takes a SessionStatusRepositoryImpl from
 * implProvider and hands it to the module's sessionStatusRepository method, which returns it under
 * the interface type. Consumers can then depend on the interface while the impl is built by its
 * own factory.
 */
package com.renbelia.mobile.android.yotidocs.common.di;

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_SessionStatusRepositoryFactory implements Factory<SessionStatusRepository> {
  private final CommonModule module;

  private final Provider<SessionStatusRepositoryImpl> implProvider;

  public CommonModule_SessionStatusRepositoryFactory(CommonModule module,
      Provider<SessionStatusRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public SessionStatusRepository get() {
    // implProvider is asked on every call; whether that gives a new impl or a shared one is up to
    // that provider.
    return sessionStatusRepository(module, implProvider.get());
  }

  public static CommonModule_SessionStatusRepositoryFactory create(CommonModule module,
      Provider<SessionStatusRepositoryImpl> implProvider) {
    return new CommonModule_SessionStatusRepositoryFactory(module, implProvider);
  }

  public static SessionStatusRepository sessionStatusRepository(CommonModule instance,
      SessionStatusRepositoryImpl impl) {
    // The module's result is null-checked, so a null repository throws here with this message.
    return Preconditions.checkNotNull(instance.sessionStatusRepository(impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
