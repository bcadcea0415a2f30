package com.renbelia.mobile.android.remote.exception;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new mapper with the Gson its provider gives at that moment.
 */
public final class RemoteExceptionToEntityMapper_Factory implements Factory<RemoteExceptionToEntityMapper> {
  private final Provider<Gson> gsonProvider;

  public RemoteExceptionToEntityMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RemoteExceptionToEntityMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static RemoteExceptionToEntityMapper_Factory create(Provider<Gson> gsonProvider) {
    return new RemoteExceptionToEntityMapper_Factory(gsonProvider);
  }

  /**
   * Builds the mapper directly from a Gson the caller already holds.
   */
  public static RemoteExceptionToEntityMapper newInstance(Gson gson) {
    return new RemoteExceptionToEntityMapper(gson);
  }
}
