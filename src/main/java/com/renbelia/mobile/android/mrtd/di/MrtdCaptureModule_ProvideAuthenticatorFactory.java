/*
 * Supplies the MrtdAuthentication that MrtdCaptureModule builds from a BacCredential, and rejects
 * a null result with a NullPointerException. The credential is fetched from its provider on each
 * get(), and the module is asked for a new authenticator every time because this factory keeps no
 * result.
 */
package com.renbelia.mobile.android.mrtd.di;

import com.renbelia.mobile.android.mrtd.domain.model.BacCredential;
import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MrtdCaptureModule_ProvideAuthenticatorFactory implements Factory<MrtdAuthentication> {
  private final MrtdCaptureModule module;

  private final Provider<BacCredential> authDataProvider;

  public MrtdCaptureModule_ProvideAuthenticatorFactory(MrtdCaptureModule module,
      Provider<BacCredential> authDataProvider) {
    this.module = module;
    this.authDataProvider = authDataProvider;
  }

  @Override
  public MrtdAuthentication get() {
    // The credential is obtained before the module call because it is the module's only input; a
    // failure in the credential provider surfaces here.
    return provideAuthenticator(module, authDataProvider.get());
  }

  public static MrtdCaptureModule_ProvideAuthenticatorFactory create(MrtdCaptureModule module,
      Provider<BacCredential> authDataProvider) {
    return new MrtdCaptureModule_ProvideAuthenticatorFactory(module, authDataProvider);
  }

  public static MrtdAuthentication provideAuthenticator(MrtdCaptureModule instance,
      BacCredential authData) {
    return Preconditions.checkNotNull(instance.provideAuthenticator(authData), "Cannot return null from a non-@Nullable @Provides method");
  }
}
