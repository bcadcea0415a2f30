/*
 * Dagger factory that wraps an NfcEventSource in an NfcEnabledAction and keeps no state besides
 * the provider. Unlike a singleton-holder factory, create builds a new factory on every call.
 * newInstance builds the action from a source already in hand, without going through a provider.
 */
package com.renbelia.mobile.android.mrtd.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces an NfcEnabledAction, whose notifyEnabled starts listening. Every get() asks the source
 * provider again.
 */
public final class NfcStartListeningUseCase_Factory implements Factory<NfcEnabledAction> {
  private final Provider<NfcEventSource> sourceProvider;

  public NfcStartListeningUseCase_Factory(Provider<NfcEventSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NfcEnabledAction get() {
    return newInstance(sourceProvider.get());
  }

  public static NfcStartListeningUseCase_Factory create(
      Provider<NfcEventSource> sourceProvider) {
    return new NfcStartListeningUseCase_Factory(sourceProvider);
  }

  public static NfcEnabledAction newInstance(NfcEventSource source) {
    return new NfcEnabledAction(source);
  }
}
