/*
 * Dagger Factory for ExceptionToFailureMapper, which needs no dependencies. The factory itself
 * holds no state, so create() hands out one shared factory instance.
 */
package com.renbelia.mobile.android.yotidocs.common.error;

import dagger.internal.Factory;

public final class ExceptionToFailureMapper_Factory implements Factory<ExceptionToFailureMapper> {
  @Override
  public ExceptionToFailureMapper get() {
    return newInstance();
  }

  public static ExceptionToFailureMapper_Factory create() {
    // The holder class is initialised on its first use, so the shared factory is made lazily,
    // once.
    return ExceptionToFailureMapperInstanceHolder.INSTANCE;
  }

  /**
   * Builds a new mapper on each call, including each get().
   */
  public static ExceptionToFailureMapper newInstance() {
    return new ExceptionToFailureMapper();
  }

  private static final class ExceptionToFailureMapperInstanceHolder {
    static final ExceptionToFailureMapper_Factory INSTANCE = new ExceptionToFailureMapper_Factory();
  }
}
