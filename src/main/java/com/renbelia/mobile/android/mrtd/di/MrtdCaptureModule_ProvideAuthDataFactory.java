/*
 * Supplies the BacCredential that MrtdCaptureModule provides, and fails with a
 * NullPointerException carrying a fixed message if the module returns null. Each get() asks the
 * module again; MrtdComponentImpl wraps this factory in DoubleCheck, so that component calls it
 * only once.
 */
package com.renbelia.mobile.android.mrtd.di;

import com.renbelia.mobile.android.mrtd.domain.model.BacCredential;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MrtdCaptureModule_ProvideAuthDataFactory implements Factory<BacCredential> {
  private final MrtdCaptureModule module;

  public MrtdCaptureModule_ProvideAuthDataFactory(MrtdCaptureModule module) {
    this.module = module;
  }

  @Override
  public BacCredential get() {
    return provideAuthData(module);
  }

  public static MrtdCaptureModule_ProvideAuthDataFactory create(MrtdCaptureModule module) {
    return new MrtdCaptureModule_ProvideAuthDataFactory(module);
  }

  public static BacCredential provideAuthData(MrtdCaptureModule instance) {
    return Preconditions.checkNotNull(instance.provideAuthData(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
