/*
 * Factory with no dependencies that makes a new VerifyViewModel on every get.
 */
package com.renbelia.mobile.android.documentcapture.id.view.verify;

import dagger.internal.Factory;

public final class VerifyViewModel_Factory implements Factory<VerifyViewModel> {
  @Override
  public VerifyViewModel get() {
    return newInstance();
  }

  public static VerifyViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyViewModel newInstance() {
    return new VerifyViewModel();
  }

  /**
   * Holder idiom: the JVM initializes this class on the first create call, so one shared factory
   * is built lazily and thread-safely.
   */
  private static final class InstanceHolder {
    private static final VerifyViewModel_Factory INSTANCE = new VerifyViewModel_Factory();
  }
}
