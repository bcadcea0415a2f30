/*
 * Exposes an NfcPlatformController as the NfcEventSource type by passing it through
 * MrtdCaptureModule.provideNfcController. In MrtdComponentImpl the controller provider given here
 * is DoubleCheck-wrapped, so every NfcEventSource produced in that component is made from the same
 * controller, while the module method itself still runs on each get().
 */
package com.renbelia.mobile.android.mrtd.di;

import com.renbelia.mobile.android.mrtd.data.NfcPlatformController;
import com.renbelia.mobile.android.mrtd.domain.NfcEventSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MrtdCaptureModule_ProvideNfcControllerFactory implements Factory<NfcEventSource> {
  private final MrtdCaptureModule module;

  private final Provider<NfcPlatformController> nfcPlatformControllerProvider;

  public MrtdCaptureModule_ProvideNfcControllerFactory(MrtdCaptureModule module,
      Provider<NfcPlatformController> nfcPlatformControllerProvider) {
    this.module = module;
    this.nfcPlatformControllerProvider = nfcPlatformControllerProvider;
  }

  @Override
  public NfcEventSource get() {
    return provideNfcController(module, nfcPlatformControllerProvider.get());
  }

  public static MrtdCaptureModule_ProvideNfcControllerFactory create(MrtdCaptureModule module,
      Provider<NfcPlatformController> nfcPlatformControllerProvider) {
    return new MrtdCaptureModule_ProvideNfcControllerFactory(module, nfcPlatformControllerProvider);
  }

  public static NfcEventSource provideNfcController(MrtdCaptureModule instance,
      NfcPlatformController nfcPlatformController) {
    // A null from the module fails here with a NullPointerException, so the use cases built on
    // this source never receive null.
    return Preconditions.checkNotNull(instance.provideNfcController(nfcPlatformController), "Cannot return null from a non-@Nullable @Provides method");
  }
}
