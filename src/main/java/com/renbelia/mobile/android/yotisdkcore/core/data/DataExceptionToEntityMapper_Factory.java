package com.renbelia.mobile.android.yotisdkcore.core.data;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new mapper with the Gson its provider gives at that moment.
 */
public final class DataExceptionToEntityMapper_Factory implements Factory<DataExceptionToEntityMapper> {
  private final Provider<Gson> gsonProvider;

  public DataExceptionToEntityMapper_Factory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public DataExceptionToEntityMapper get() {
    return newInstance(gsonProvider.get());
  }

  public static DataExceptionToEntityMapper_Factory create(Provider<Gson> gsonProvider) {
    return new DataExceptionToEntityMapper_Factory(gsonProvider);
  }

  public static DataExceptionToEntityMapper newInstance(Gson gson) {
    return new DataExceptionToEntityMapper(gson);
  }
}
