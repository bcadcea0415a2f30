/*
 * Dagger factory that produces an NfcStateUseCase from an event source and an error handler. Each
 * get() asks both providers, the source first, then passes the results to newInstance, which
 * builds a fresh use case. Whether those parts are shared across calls depends on the providers.
 */
package com.renbelia.mobile.android.mrtd.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MrtdGetReadEventsUseCase_Factory implements Factory<NfcStateUseCase> {
  private final Provider<NfcEventSource> eventSourceProvider;

  private final Provider<NfcErrorHandler> errorHandlerProvider;

  public MrtdGetReadEventsUseCase_Factory(Provider<NfcEventSource> eventSourceProvider,
      Provider<NfcErrorHandler> errorHandlerProvider) {
    this.eventSourceProvider = eventSourceProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public NfcStateUseCase get() {
    return newInstance(eventSourceProvider.get(), errorHandlerProvider.get());
  }

  public static MrtdGetReadEventsUseCase_Factory create(
      Provider<NfcEventSource> eventSourceProvider, Provider<NfcErrorHandler> errorHandlerProvider) {
    return new MrtdGetReadEventsUseCase_Factory(eventSourceProvider, errorHandlerProvider);
  }

  /**
   * Static path for callers that already hold both parts and skip the providers.
   */
  public static NfcStateUseCase newInstance(NfcEventSource eventSource, NfcErrorHandler errorHandler) {
    return new NfcStateUseCase(eventSource, errorHandler);
  }
}
