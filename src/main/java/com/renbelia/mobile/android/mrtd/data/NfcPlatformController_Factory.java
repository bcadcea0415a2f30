/*
 * Builds NfcPlatformController objects from an authenticator, a reader producer and an event
 * mapper, each fetched from its provider when get() runs. The factory caches nothing itself;
 * MrtdComponentImpl wraps it in DoubleCheck, so that component hands out a single controller.
 */
package com.renbelia.mobile.android.mrtd.data;

import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthentication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NfcPlatformController_Factory implements Factory<NfcPlatformController> {
  private final Provider<MrtdAuthentication> authenticatorProvider;

  private final Provider<MrtdReaderProducer> readerProducerProvider;

  private final Provider<NfcEventMapper> eventMapperProvider;

  public NfcPlatformController_Factory(Provider<MrtdAuthentication> authenticatorProvider,
      Provider<MrtdReaderProducer> readerProducerProvider,
      Provider<NfcEventMapper> eventMapperProvider) {
    this.authenticatorProvider = authenticatorProvider;
    this.readerProducerProvider = readerProducerProvider;
    this.eventMapperProvider = eventMapperProvider;
  }

  @Override
  public NfcPlatformController get() {
    // A new controller is built on every call, with a fresh value from each provider taken in
    // constructor order.
    return newInstance(authenticatorProvider.get(), readerProducerProvider.get(), eventMapperProvider.get());
  }

  public static NfcPlatformController_Factory create(
      Provider<MrtdAuthentication> authenticatorProvider,
      Provider<MrtdReaderProducer> readerProducerProvider,
      Provider<NfcEventMapper> eventMapperProvider) {
    return new NfcPlatformController_Factory(authenticatorProvider, readerProducerProvider, eventMapperProvider);
  }

  public static NfcPlatformController newInstance(MrtdAuthentication authenticator,
      MrtdReaderProducer readerProducer, NfcEventMapper eventMapper) {
    return new NfcPlatformController(authenticator, readerProducer, eventMapper);
  }
}
