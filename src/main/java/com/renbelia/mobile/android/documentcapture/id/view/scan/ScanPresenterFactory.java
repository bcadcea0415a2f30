/*
 * Builds IdScanViewModel instances from five dependencies: session status, a
 * DocumentCaptureResultMapper, a DocumentScanResultMapper, a DocumentCaptureToEntityMapper and an
 * NfcEligibilityChecker. create stores the providers without calling them. get() fetches one value
 * from each provider in constructor order and passes them to newInstance. Callers that already
 * hold the values can call newInstance directly and skip the providers.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import com.renbelia.mobile.android.documentcapture.id.eligibility.NfcEligibilityChecker;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ScanPresenterFactory implements Factory<IdScanViewModel> {
  private final Provider<SessionStatus> sessionStatusProvider;

  /**
   * Despite its name, this supplies a DocumentCaptureResultMapper, which becomes the second
   * constructor argument.
   */
  private final Provider<DocumentCaptureResultMapper> scanStateProvider;

  private final Provider<DocumentScanResultMapper> scanHelperProvider;

  private final Provider<DocumentCaptureToEntityMapper> mapperProvider;

  /**
   * Supplies the NfcEligibilityChecker, which newInstance passes last as the documentCaptureConfig
   * argument.
   */
  private final Provider<NfcEligibilityChecker> documentCaptureConfigProvider;

  public ScanPresenterFactory(Provider<SessionStatus> sessionStatusProvider,
      Provider<DocumentCaptureResultMapper> scanStateProvider,
      Provider<DocumentScanResultMapper> scanHelperProvider,
      Provider<DocumentCaptureToEntityMapper> mapperProvider,
      Provider<NfcEligibilityChecker> documentCaptureConfigProvider) {
    this.sessionStatusProvider = sessionStatusProvider;
    this.scanStateProvider = scanStateProvider;
    this.scanHelperProvider = scanHelperProvider;
    this.mapperProvider = mapperProvider;
    this.documentCaptureConfigProvider = documentCaptureConfigProvider;
  }

  @Override
  public IdScanViewModel get() {
    // Builds a new view model on every call. The five providers are queried left to right, so if
    // one throws, the values already fetched are discarded unused.
    return newInstance(sessionStatusProvider.get(), scanStateProvider.get(), scanHelperProvider.get(), mapperProvider.get(), documentCaptureConfigProvider.get());
  }

  public static ScanPresenterFactory create(Provider<SessionStatus> sessionStatusProvider,
      Provider<DocumentCaptureResultMapper> scanStateProvider,
      Provider<DocumentScanResultMapper> scanHelperProvider,
      Provider<DocumentCaptureToEntityMapper> mapperProvider,
      Provider<NfcEligibilityChecker> documentCaptureConfigProvider) {
    return new ScanPresenterFactory(sessionStatusProvider, scanStateProvider, scanHelperProvider, mapperProvider, documentCaptureConfigProvider);
  }

  public static IdScanViewModel newInstance(SessionStatus sessionStatus,
      DocumentCaptureResultMapper scanState, DocumentScanResultMapper scanHelper,
      DocumentCaptureToEntityMapper mapper, NfcEligibilityChecker documentCaptureConfig) {
    return new IdScanViewModel(sessionStatus, scanState, scanHelper, mapper, documentCaptureConfig);
  }
}
