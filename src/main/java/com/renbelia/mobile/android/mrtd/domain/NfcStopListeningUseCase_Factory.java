/*
 * Dagger factory that wraps an NfcEventSource in an NfcDisabledAction and keeps no state besides
 * the provider. Unlike a singleton-holder factory, create builds a new factory on every call.
 * newInstance builds the action from a source already in hand, without going through a provider.
 */
package com.renbelia.mobile.android.mrtd.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces an NfcDisabledAction, whose notifyDisabled stops listening. Every get() asks the source
 * provider again.
 */
public final class NfcStopListeningUseCase_Factory implements Factory<NfcDisabledAction> {
  private final Provider<NfcEventSource> sourceProvider;

  public NfcStopListeningUseCase_Factory(Provider<NfcEventSource> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public NfcDisabledAction get() {
    return newInstance(sourceProvider.get());
  }

  public static NfcStopListeningUseCase_Factory create(
      Provider<NfcEventSource> sourceProvider) {
    return new NfcStopListeningUseCase_Factory(sourceProvider);
  }

  public static NfcDisabledAction newInstance(NfcEventSource source) {
    return new NfcDisabledAction(source);
  }
}
