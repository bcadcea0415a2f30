package com.renbelia.mobile.android.mrtd.view;

import com.renbelia.mobile.android.mrtd.domain.NfcDisabledAction;
import com.renbelia.mobile.android.mrtd.domain.NfcEnabledAction;
import com.renbelia.mobile.android.mrtd.domain.NfcStateChecker;
import com.renbelia.mobile.android.mrtd.domain.NfcStateUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds MrtdScanViewModel from four collaborators. The field names follow the view model's
 * parameter names rather than the bound types, so the start listening provider supplies an
 * NfcDisabledAction and the stop listening provider supplies an NfcEnabledAction.
 */
public final class MrtdScanViewModel_Factory implements Factory<MrtdScanViewModel> {
  private final Provider<NfcStateChecker> nfcEnabledInteractorProvider;

  private final Provider<NfcDisabledAction> startListeningUseCaseProvider;

  private final Provider<NfcStateUseCase> readEventsUseCaseProvider;

  private final Provider<NfcEnabledAction> stopListeningUseCaseProvider;

  public MrtdScanViewModel_Factory(Provider<NfcStateChecker> nfcEnabledInteractorProvider,
      Provider<NfcDisabledAction> startListeningUseCaseProvider,
      Provider<NfcStateUseCase> readEventsUseCaseProvider,
      Provider<NfcEnabledAction> stopListeningUseCaseProvider) {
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
      Provider<NfcDisabledAction> startListeningUseCaseProvider,
      Provider<NfcStateUseCase> readEventsUseCaseProvider,
      Provider<NfcEnabledAction> stopListeningUseCaseProvider) {
    return new MrtdScanViewModel_Factory(nfcEnabledInteractorProvider, startListeningUseCaseProvider, readEventsUseCaseProvider, stopListeningUseCaseProvider);
  }

  public static MrtdScanViewModel newInstance(NfcStateChecker nfcEnabledInteractor,
      NfcDisabledAction startListeningUseCase, NfcStateUseCase readEventsUseCase,
      NfcEnabledAction stopListeningUseCase) {
    // The order must match the constructor: checker, disabled action, state use case, enabled
    // action. Because each position has a distinct type, swapping two arguments fails to compile
    // rather than silently miswiring.
    return new MrtdScanViewModel(nfcEnabledInteractor, startListeningUseCase, readEventsUseCase, stopListeningUseCase);
  }
}
