/*
 * Builds MrtdReaderProducer objects from four injected dependencies. Each get() asks every
 * provider for a value at that moment, so whether a producer receives fresh or shared dependencies
 * depends on how the caller wrapped those providers. The static newInstance lets callers skip
 * providers and pass ready objects in the same order.
 */
package com.renbelia.mobile.android.mrtd.data;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MrtdReaderProducer_Factory implements Factory<MrtdReaderProducer> {
  private final Provider<LocalBroadcastManager> broadcastManagerProvider;

  private final Provider<ReaderQueueFactory> readerQueueProvider;

  private final Provider<MrtdControllerFactory> controllerProvider;

  private final Provider<MrtdReaderFactory> readerFactoryProvider;

  public MrtdReaderProducer_Factory(Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<ReaderQueueFactory> readerQueueProvider, Provider<MrtdControllerFactory> controllerProvider,
      Provider<MrtdReaderFactory> readerFactoryProvider) {
    this.broadcastManagerProvider = broadcastManagerProvider;
    this.readerQueueProvider = readerQueueProvider;
    this.controllerProvider = controllerProvider;
    this.readerFactoryProvider = readerFactoryProvider;
  }

  @Override
  public MrtdReaderProducer get() {
    // Dependencies are resolved in constructor order: broadcast manager, reader queue, controller,
    // reader factory. Nothing is cached, so every call yields a new producer.
    return newInstance(broadcastManagerProvider.get(), readerQueueProvider.get(), controllerProvider.get(), readerFactoryProvider.get());
  }

  public static MrtdReaderProducer_Factory create(Provider<LocalBroadcastManager> broadcastManagerProvider,
      Provider<ReaderQueueFactory> readerQueueProvider, Provider<MrtdControllerFactory> controllerProvider,
      Provider<MrtdReaderFactory> readerFactoryProvider) {
    return new MrtdReaderProducer_Factory(broadcastManagerProvider, readerQueueProvider, controllerProvider, readerFactoryProvider);
  }

  public static MrtdReaderProducer newInstance(LocalBroadcastManager broadcastManager,
      ReaderQueueFactory readerQueue, MrtdControllerFactory controller, MrtdReaderFactory readerFactory) {
    return new MrtdReaderProducer(broadcastManager, readerQueue, controller, readerFactory);
  }
}
