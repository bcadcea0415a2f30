package com.renbelia.mobile.android.remote.di;

import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Every get() returns the same session object that the module was built with.
 */
public final class RemoteModule_ProvidesSessionFactory implements Factory<Session> {
  private final RemoteModule module;

  public RemoteModule_ProvidesSessionFactory(RemoteModule module) {
    this.module = module;
  }

  @Override
  public Session get() {
    return providesSession(module);
  }

  public static RemoteModule_ProvidesSessionFactory create(RemoteModule module) {
    return new RemoteModule_ProvidesSessionFactory(module);
  }

  /**
   * If the module returns null, this throws NullPointerException with the message below.
   */
  public static Session providesSession(RemoteModule instance) {
    return Preconditions.checkNotNull(instance.providesSession(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
