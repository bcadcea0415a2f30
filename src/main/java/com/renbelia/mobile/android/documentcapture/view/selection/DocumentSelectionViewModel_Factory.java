/*
 * Builds DocumentSelectionViewModel from ten dependencies: configuration interactors, the capture
 * configuration, session status, and a set of mappers between entities, view data, session status
 * types and failures. The constructor and create only store providers, and nothing is resolved
 * until get(). get() pulls one value from each provider and passes them to newInstance in the view
 * model's constructor order. Each get() therefore constructs a new view model with freshly
 * resolved dependencies.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import com.renbelia.mobile.android.documentcapture.domain.GetDocumentCaptureConfigurationInteractor;
import com.renbelia.mobile.android.documentcapture.domain.GetScanConfigurationInteractor;
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentSelectionViewModel_Factory implements Factory<DocumentSelectionViewModel> {
  @Override
  public DocumentSelectionViewModel get() {
    // Java evaluates these arguments left to right, one get() per provider. If a provider throws,
    // the later providers are not called and no view model is built.
    return newInstance(documentCaptureConfigurationInteractorProvider.get(), documentCaptureConfigurationProvider.get(), scanConfigurationInteractorProvider.get(), sessionStatusProvider.get(), errorToSessionStatusTypeMapperProvider.get(), scanConfigToEducationalViewDataMapperProvider.get(), scanConfigurationEntityToViewDataMapperProvider.get(), resourceConfigEntityToViewDataMapperProvider.get(), documentTypeViewDataToEntityMapperProvider.get(), exceptionToFailureMapperProvider.get());
  }

  /**
   * Each field holds a Provider rather than a value, so resolution is put off until get(). Whether
   * each view model gets new or shared dependencies depends on the bindings.
   */
  private final Provider<GetDocumentCaptureConfigurationInteractor> documentCaptureConfigurationInteractorProvider;

  /**
   * DocumentCaptureConfigurationFactory in this document yields this type and rejects null, so
   * when bound to it the view model never receives a null configuration.
   */
  private final Provider<DocumentCaptureConfiguration> documentCaptureConfigurationProvider;

  private final Provider<GetScanConfigurationInteractor> scanConfigurationInteractorProvider;

  /**
   * SessionStatus is resolved on each get(), so the view model receives whatever status object the
   * binding supplies at the moment it is built.
   */
  private final Provider<SessionStatus> sessionStatusProvider;

  private final Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider;

  private final Provider<ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>> scanConfigToEducationalViewDataMapperProvider;

  /**
   * This mapper and the one below share the Mapper type and differ only in type arguments. Java
   * erases these at runtime, so only the compiler's generic checks keep the two providers from
   * being swapped.
   */
  private final Provider<Mapper<IScanConfigurationEntity, IScanConfigurationViewData>> scanConfigurationEntityToViewDataMapperProvider;

  private final Provider<Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>> resourceConfigEntityToViewDataMapperProvider;

  /**
   * DocumentTypeViewDataToEntityMapper_Factory in this document can supply this dependency; it
   * builds a new mapper on each call.
   */
  private final Provider<DocumentTypeViewDataToEntityMapper> documentTypeViewDataToEntityMapperProvider;

  private final Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider;

  /**
   * The constructor stores the providers without calling them, so building the factory never
   * builds any dependency.
   */
  public DocumentSelectionViewModel_Factory(
      Provider<GetDocumentCaptureConfigurationInteractor> documentCaptureConfigurationInteractorProvider,
      Provider<DocumentCaptureConfiguration> documentCaptureConfigurationProvider,
      Provider<GetScanConfigurationInteractor> scanConfigurationInteractorProvider,
      Provider<SessionStatus> sessionStatusProvider,
      Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider,
      Provider<ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>> scanConfigToEducationalViewDataMapperProvider,
      Provider<Mapper<IScanConfigurationEntity, IScanConfigurationViewData>> scanConfigurationEntityToViewDataMapperProvider,
      Provider<Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>> resourceConfigEntityToViewDataMapperProvider,
      Provider<DocumentTypeViewDataToEntityMapper> documentTypeViewDataToEntityMapperProvider,
      Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {
    this.documentCaptureConfigurationInteractorProvider = documentCaptureConfigurationInteractorProvider;
    this.documentCaptureConfigurationProvider = documentCaptureConfigurationProvider;
    this.scanConfigurationInteractorProvider = scanConfigurationInteractorProvider;
    this.sessionStatusProvider = sessionStatusProvider;
    this.errorToSessionStatusTypeMapperProvider = errorToSessionStatusTypeMapperProvider;
    this.scanConfigToEducationalViewDataMapperProvider = scanConfigToEducationalViewDataMapperProvider;
    this.scanConfigurationEntityToViewDataMapperProvider = scanConfigurationEntityToViewDataMapperProvider;
    this.resourceConfigEntityToViewDataMapperProvider = resourceConfigEntityToViewDataMapperProvider;
    this.documentTypeViewDataToEntityMapperProvider = documentTypeViewDataToEntityMapperProvider;
    this.exceptionToFailureMapperProvider = exceptionToFailureMapperProvider;
  }

  /**
   * create forwards the same ten providers to the constructor in the same order. It adds no
   * caching, so each call returns a new factory.
   */
  public static DocumentSelectionViewModel_Factory create(
      Provider<GetDocumentCaptureConfigurationInteractor> documentCaptureConfigurationInteractorProvider,
      Provider<DocumentCaptureConfiguration> documentCaptureConfigurationProvider,
      Provider<GetScanConfigurationInteractor> scanConfigurationInteractorProvider,
      Provider<SessionStatus> sessionStatusProvider,
      Provider<ErrorToSessionStatusTypeMapper> errorToSessionStatusTypeMapperProvider,
      Provider<ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>> scanConfigToEducationalViewDataMapperProvider,
      Provider<Mapper<IScanConfigurationEntity, IScanConfigurationViewData>> scanConfigurationEntityToViewDataMapperProvider,
      Provider<Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>> resourceConfigEntityToViewDataMapperProvider,
      Provider<DocumentTypeViewDataToEntityMapper> documentTypeViewDataToEntityMapperProvider,
      Provider<ExceptionToFailureMapper> exceptionToFailureMapperProvider) {
    return new DocumentSelectionViewModel_Factory(documentCaptureConfigurationInteractorProvider, documentCaptureConfigurationProvider, scanConfigurationInteractorProvider, sessionStatusProvider, errorToSessionStatusTypeMapperProvider, scanConfigToEducationalViewDataMapperProvider, scanConfigurationEntityToViewDataMapperProvider, resourceConfigEntityToViewDataMapperProvider, documentTypeViewDataToEntityMapperProvider, exceptionToFailureMapperProvider);
  }

  /**
   * Parameter order must match the DocumentSelectionViewModel constructor exactly. get(), and any
   * caller that already holds the dependencies, rely on this single mapping.
   */
  public static DocumentSelectionViewModel newInstance(
      GetDocumentCaptureConfigurationInteractor documentCaptureConfigurationInteractor,
      DocumentCaptureConfiguration documentCaptureConfiguration,
      GetScanConfigurationInteractor scanConfigurationInteractor, SessionStatus sessionStatus,
      ErrorToSessionStatusTypeMapper errorToSessionStatusTypeMapper,
      ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData> scanConfigToEducationalViewDataMapper,
      Mapper<IScanConfigurationEntity, IScanConfigurationViewData> scanConfigurationEntityToViewDataMapper,
      Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData> resourceConfigEntityToViewDataMapper,
      DocumentTypeViewDataToEntityMapper documentTypeViewDataToEntityMapper,
      ExceptionToFailureMapper exceptionToFailureMapper) {
    return new DocumentSelectionViewModel(documentCaptureConfigurationInteractor, documentCaptureConfiguration, scanConfigurationInteractor, sessionStatus, errorToSessionStatusTypeMapper, scanConfigToEducationalViewDataMapper, scanConfigurationEntityToViewDataMapper, resourceConfigEntityToViewDataMapper, documentTypeViewDataToEntityMapper, exceptionToFailureMapper);
  }
}
