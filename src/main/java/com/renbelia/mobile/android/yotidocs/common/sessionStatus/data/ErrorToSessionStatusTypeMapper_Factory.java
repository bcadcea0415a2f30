/*
 * Dagger Factory for ErrorToSessionStatusTypeMapper, which takes no dependencies. Its stateless
 * factory is shared through a lazily initialised holder.
 */
package com.renbelia.mobile.android.yotidocs.common.sessionStatus.data;

import dagger.internal.Factory;

public final class ErrorToSessionStatusTypeMapper_Factory implements Factory<ErrorToSessionStatusTypeMapper> {
  @Override
  public ErrorToSessionStatusTypeMapper get() {
    return newInstance();
  }

  public static ErrorToSessionStatusTypeMapper_Factory create() {
    // Every create() call returns the same factory instance.
    return ErrorToSessionStatusTypeMapperInstanceHolder.INSTANCE;
  }

  public static ErrorToSessionStatusTypeMapper newInstance() {
    // get() calls this, so each get() builds a separate mapper.
    return new ErrorToSessionStatusTypeMapper();
  }

  private static final class ErrorToSessionStatusTypeMapperInstanceHolder {
    static final ErrorToSessionStatusTypeMapper_Factory INSTANCE = new ErrorToSessionStatusTypeMapper_Factory();
  }
}
