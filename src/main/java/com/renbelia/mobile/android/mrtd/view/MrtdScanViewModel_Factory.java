package com.renbelia.mobile.android.mrtd.view;

import com.renbelia.mobile.android.mrtd.domain.NfcDisabledAction;
import com.renbelia.mobile.android.mrtd.domain.NfcEnabledAction;
import com.renbelia.mobile.android.mrtd.domain.NfcStateChecker;
import com.renbelia.mobile.android.mrtd.domain.NfcStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MrtdScanViewModel from four collaborators: the start listening provider supplies an
 * NfcEnabledAction and the stop listening provider an NfcDisabledAction.
 */
public final class MrtdScanViewModel_Factory implements Factory<MrtdScanViewModel> {
  private final Provider<NfcStateChecker> nfcEnabledInteractorProvider;

  private final Provider<NfcEnabledAction> startListeningUseCaseProvider;

  private final Provider<NfcStateUseCase> readEventsUseCaseProvider;

  private final Provider<NfcDisabledAction> stopListeningUseCaseProvider;

  public MrtdScanViewModel_Factory(Provider<NfcStateChecker> nfcEnabledInteractorProvider,
      Provider<NfcEnabledAction> startListeningUseCaseProvider,
      Provider<NfcStateUseCase> readEventsUseCaseProvider,
      Provider<NfcDisabledAction> stopListeningUseCaseProvider) {
    this.nfcEnabledInteractorProvider = nfcEnabledInteractorProvider;
    this.startListeningUseCaseProvider = startListeningUseCaseProvider;
    this.readEventsUseCaseProvider = readEventsUseCaseProvider;
    this.stopListeningUseCaseProvider = stopListeningUseCaseProvider;
  }

  @Override
  public MrtdScanViewModel get() {
    // All four providers are queried on every call, in constructor order, so each get() returns a
    // new view model.
    return newInstance(nfcEnabledInteractorProvider.get(), startListeningUseCaseProvider.get(), readEventsUseCaseProvider.get(), stopListeningUseCaseProvider.get());
  }

  public static MrtdScanViewModel_Factory create(
      Provider<NfcStateChecker> nfcEnabledInteractorProvider,
      Provider<NfcEnabledAction> startListeningUseCaseProvider,
      Provider<NfcStateUseCase> readEventsUseCaseProvider,
      Provider<NfcDisabledAction> stopListeningUseCaseProvider) {
    return new MrtdScanViewModel_Factory(nfcEnabledInteractorProvider, startListeningUseCaseProvider, readEventsUseCaseProvider, stopListeningUseCaseProvider);
  }

  public static MrtdScanViewModel newInstance(NfcStateChecker nfcEnabledInteractor,
      NfcEnabledAction startListeningUseCase, NfcStateUseCase readEventsUseCase,
      NfcDisabledAction stopListeningUseCase) {
    // The order must match the constructor: checker, enabled action, state use case, disabled
    // action. Because each position has a distinct type, swapping two arguments fails to compile
    // rather than silently miswiring.
    return new MrtdScanViewModel(nfcEnabledInteractor, startListeningUseCase, readEventsUseCase, stopListeningUseCase);
  }
}
