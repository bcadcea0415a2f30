/*
 * Builds a LivenessAttemptsManager for injection around the CaptureState from its provider. Each
 * get() constructs a new manager, so managers share progress stored in CaptureState only if that
 * binding is shared.
 */
package com.renbelia.mobile.android.zoomliveness.entity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StateFactory implements Factory<LivenessAttemptsManager> {
  private final Provider<CaptureState> providerOfInput;

  public StateFactory(Provider<CaptureState> providerOfInput) {
    this.providerOfInput = providerOfInput;
  }

  @Override
  public LivenessAttemptsManager get() {
    return provideState(providerOfInput.get());
  }

  public static StateFactory create(Provider<CaptureState> providerOfInput) {
    return new StateFactory(providerOfInput);
  }

  public static LivenessAttemptsManager provideState(CaptureState input) {
    return new LivenessAttemptsManager(input);
  }
}
