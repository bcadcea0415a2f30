package com.renbelia.mobile.android.documentcapture.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.documentcapture.data.DocumentResourceConfigurationRepository;
import com.renbelia.mobile.android.documentcapture.data.DocumentResourceConfigurationRepository_Factory;
import com.renbelia.mobile.android.documentcapture.domain.GetDocumentCaptureConfigurationInteractor;
import com.renbelia.mobile.android.documentcapture.domain.GetDocumentCaptureConfigurationInteractor_Factory;
import com.renbelia.mobile.android.documentcapture.domain.GetScanConfigurationInteractor;
import com.renbelia.mobile.android.documentcapture.domain.GetScanConfigurationInteractor_Factory;
import com.renbelia.mobile.android.documentcapture.domain.IDocumentRepository;
import com.renbelia.mobile.android.documentcapture.domain.IScanConfigurationRepository;
import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentInteractor;
import com.renbelia.mobile.android.documentcapture.domain.UploadDocumentInteractor_Factory;
import com.renbelia.mobile.android.documentcapture.domain.model.IDocumentEntity;
import com.renbelia.mobile.android.documentcapture.domain.model.IScanConfigurationEntity;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanConfigurationViewData;
import com.renbelia.mobile.android.documentcapture.view.scan.IScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.CountrySelectionFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentEducationalFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentEducationalFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionBaseFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionBaseFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewData;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentSelectionViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper_Factory;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentsAdapter;
import com.renbelia.mobile.android.documentcapture.view.selection.ObjectiveRequirementsAdapter;
import com.renbelia.mobile.android.documentcapture.view.selection.ScanConfigToEducationalViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragment;
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadViewModel;
import com.renbelia.mobile.android.documentcapture.view.upload.DocumentUploadViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.view.upload.IDocumentViewData;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.ServiceLocation;
import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesServiceLocationFactory;
import com.renbelia.mobile.android.yotidocs.common.Mapper;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_SessionStatusPreferencesFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_SessionStatusRepositoryFactory;
import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper_Factory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper_Factory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl_Factory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataExceptionToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.DataExceptionToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.ResourceConfigurationRepository;
import com.renbelia.mobile.android.yotisdkcore.core.data.StateTypeToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementIdFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory;
import com.renbelia.mobile.android.yotisdkcore.core.view.DocumentCaptureConfiguration;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.domain.DocumentResourceConfigEntity;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

/**
 * Object graph of the shared document capture screens (selection, country, educational, upload).
 * Providers wrapped in DoubleCheck hold one instance for the component's lifetime (the @Singleton
 * bindings); the view models are made anew for each owner that asks for them.
 */
public final class DaggerDocumentCaptureCoreComponent implements DocumentCaptureCoreComponent {
  /**
   * All fields are assigned once, in initialize, and never changed afterwards, so every inject
   * call sees the same providers.
   */
  private Provider<DocumentCaptureConfiguration> documentCaptureConfigurationProvider;

  private Provider<SharedPreferences> configurationPreferencesProvider;

  private Provider<String> requirementIdProvider;

  private Provider<ServiceLocation> serviceLocationProvider;

  private Provider<ApiServiceFactory> apiServiceFactoryProvider;

  /**
   * One Gson shared by the cache data store and the error mapper.
   */
  private Provider<Gson> gsonProvider;

  private Provider<ResourceConfigurationCacheDataStore> resourceConfigurationCacheDataStoreProvider;

  private Provider<IResourceConfigurationCacheDataStore> resourceConfigurationDataStoreProvider;

  private Provider<DocumentResourceConfigurationToEntityMapper> resourceConfigurationToEntityMapperProvider;

  private Provider<DataExceptionToEntityMapper> dataExceptionToEntityMapperProvider;

  private Provider<DocumentResourceConfigurationRepository> documentResourceConfigurationRepositoryProvider;

  private Provider<ResourceConfigurationRepository<DocumentResourceConfigEntity>> resourceConfigurationRepositoryProvider;

  private Provider<GetDocumentCaptureConfigurationInteractor> getDocumentCaptureConfigurationInteractorProvider;

  private Provider<IScanConfigurationRepository<IScanConfigurationEntity>> scanConfigurationRepositoryProvider;

  private Provider<GetScanConfigurationInteractor> getScanConfigurationInteractorProvider;

  private Provider<SharedPreferences> sessionStatusPreferencesProvider;

  private Provider<SessionStatusRepositoryImpl> sessionStatusRepositoryImplProvider;

  private Provider<SessionStatusRepository> sessionStatusRepositoryProvider;

  private Provider<SessionStatus> sessionStatusProvider;

  private Provider<ScanConfigToEducationalViewDataMapper<IScanConfigurationViewData>> entityToEducationalViewDataProvider;

  private Provider<Mapper<IScanConfigurationEntity, IScanConfigurationViewData>> entityToScanConfigurationViewDataMapperProvider;

  private Provider<Mapper<DocumentResourceConfigEntity, DocumentSelectionViewData>> entityToSelectionViewDataProvider;

  private Provider<DocumentSelectionViewModel> documentSelectionViewModelProvider;

  private Provider<IDocumentRepository<IDocumentEntity>> documentRepositoryProvider;

  private Provider<UploadDocumentInteractor> uploadDocumentInteractorProvider;

  private Provider<Mapper<IDocumentViewData, IDocumentEntity>> viewDataToUploadableEntityMapperProvider;

  private Provider<DocumentUploadViewModel> documentUploadViewModelProvider;

  /**
   * Read by inject for each fragment; cached, so every fragment gets the same object.
   */
  private Provider<IScanNavigatorProvider<IScanConfigurationViewData>> scanNavigatorProvider;

  /**
   * Reached only from Builder.build, after every module has been checked for null.
   */
  private DaggerDocumentCaptureCoreComponent(DocumentCaptureCoreModule documentCaptureCoreModule,
      ResourceConfigurationModule resourceConfigurationModule, SelectionModule selectionModule,
      ScanModule scanModule, UploadModule uploadModule, RemoteModule remoteModule,
      CommonModule commonModule) {
    initialize(documentCaptureCoreModule, resourceConfigurationModule, selectionModule, scanModule, uploadModule, remoteModule, commonModule);
  }

  /**
   * Each call returns a fresh, empty builder.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Keyed by view model class; the saved-state factory provider picks the provider from here.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
    // Only these two classes can be resolved through this component; ViewModelFactory also accepts
    // a superclass of either and otherwise throws. Each provider yields an instance of its key
    // class.
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(DocumentSelectionViewModel.class, (Provider) documentSelectionViewModelProvider).put(DocumentUploadViewModel.class, (Provider) documentUploadViewModelProvider).build();
  }

  /**
   * Built anew for every inject call, with a new map each time; the providers in the map are the
   * same fields every time.
   */
  private SavedStateHandleHolderViewModelFactoryProvider createViewModelFactoryProvider() {
    return new SavedStateHandleHolderViewModelFactoryProvider(createViewModelMap());
  }

  /**
   * Each provider is built from the ones assigned above it.
   */
  private void initialize(final DocumentCaptureCoreModule documentCaptureCoreModuleParam,
      final ResourceConfigurationModule resourceConfigurationModuleParam,
      final SelectionModule selectionModuleParam, final ScanModule scanModuleParam,
      final UploadModule uploadModuleParam, final RemoteModule remoteModuleParam,
      final CommonModule commonModuleParam) {
    // Cached, so every view model built here reads the same DocumentCaptureConfiguration.
    this.documentCaptureConfigurationProvider = DoubleCheck.provider(DocumentCaptureCoreModule_ProvidesDocumentCaptureConfigurationFactory.create(documentCaptureCoreModuleParam));
    this.configurationPreferencesProvider = DoubleCheck.provider(ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory.create(resourceConfigurationModuleParam));
    // Not cached: each get asks the module again.
    this.requirementIdProvider = ResourceConfigurationModule_ProvidesRequirementIdFactory.create(resourceConfigurationModuleParam);
    this.serviceLocationProvider = RemoteModule_ProvidesServiceLocationFactory.create(remoteModuleParam);
    // A new ApiServiceFactory per get, but only the cached Gson asks for one, so at most one is
    // built here.
    this.apiServiceFactoryProvider = ApiServiceFactory_Factory.create(serviceLocationProvider);
    this.gsonProvider = DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(remoteModuleParam, apiServiceFactoryProvider));
    // Unscoped on its own, yet read only by the cached data store below, so one instance exists
    // per component.
    this.resourceConfigurationCacheDataStoreProvider = ResourceConfigurationCacheDataStore_Factory.create(configurationPreferencesProvider, requirementIdProvider, gsonProvider);
    this.resourceConfigurationDataStoreProvider = DoubleCheck.provider(ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory.create(resourceConfigurationModuleParam, resourceConfigurationCacheDataStoreProvider));
    // Each get builds a new mapper together with its nested type, objective and task mappers.
    this.resourceConfigurationToEntityMapperProvider = DocumentResourceConfigurationToEntityMapper_Factory.create(DocumentTypeDataToEntityMapper_Factory.create(), ObjectiveTypeDataToEntityMapper_Factory.create(), TaskToEntityMapper_Factory.create(StateTypeToEntityMapper_Factory.create()));
    this.dataExceptionToEntityMapperProvider = DataExceptionToEntityMapper_Factory.create(gsonProvider);
    // A new repository per get; only the cached repository binding reads it, so one is built.
    this.documentResourceConfigurationRepositoryProvider = DocumentResourceConfigurationRepository_Factory.create(resourceConfigurationDataStoreProvider, resourceConfigurationToEntityMapperProvider, dataExceptionToEntityMapperProvider);
    this.resourceConfigurationRepositoryProvider = DoubleCheck.provider(DocumentCaptureCoreModule_ProvidesDocumentResourceConfigurationRepositoryFactory.create(documentCaptureCoreModuleParam, documentResourceConfigurationRepositoryProvider));
    // Unscoped: every DocumentSelectionViewModel gets its own interactor over the shared
    // repository.
    this.getDocumentCaptureConfigurationInteractorProvider = GetDocumentCaptureConfigurationInteractor_Factory.create(resourceConfigurationRepositoryProvider);
    this.scanConfigurationRepositoryProvider = DoubleCheck.provider(ScanModule_ProvidesScanConfigurationRepositoryFactory.create(scanModuleParam));
    // Likewise a new interactor per view model over the cached scan repository.
    this.getScanConfigurationInteractorProvider = GetScanConfigurationInteractor_Factory.create(scanConfigurationRepositoryProvider);
    // No session status binding is cached: each view model gets its own SessionStatus, repository
    // and preferences from the module.
    this.sessionStatusPreferencesProvider = CommonModule_SessionStatusPreferencesFactory.create(commonModuleParam);
    this.sessionStatusRepositoryImplProvider = SessionStatusRepositoryImpl_Factory.create(sessionStatusPreferencesProvider);
    this.sessionStatusRepositoryProvider = CommonModule_SessionStatusRepositoryFactory.create(commonModuleParam, sessionStatusRepositoryImplProvider);
    this.sessionStatusProvider = SessionStatus_Factory.create(sessionStatusRepositoryProvider);
    this.entityToEducationalViewDataProvider = DoubleCheck.provider(SelectionModule_ProvidesEntityToEducationalViewDataFactory.create(selectionModuleParam));
    this.entityToScanConfigurationViewDataMapperProvider = DoubleCheck.provider(ScanModule_ProvidesEntityToScanConfigurationViewDataMapperFactory.create(scanModuleParam));
    this.entityToSelectionViewDataProvider = DoubleCheck.provider(SelectionModule_ProvidesEntityToSelectionViewDataFactory.create(selectionModuleParam));
    // Unscoped: each get builds a new view model, which the owner's ViewModelProvider then keeps.
    // The error and failure mappers are new instances per view model.
    this.documentSelectionViewModelProvider = DocumentSelectionViewModel_Factory.create(getDocumentCaptureConfigurationInteractorProvider, documentCaptureConfigurationProvider, getScanConfigurationInteractorProvider, sessionStatusProvider, ErrorToSessionStatusTypeMapper_Factory.create(), entityToEducationalViewDataProvider, entityToScanConfigurationViewDataMapperProvider, entityToSelectionViewDataProvider, DocumentTypeViewDataToEntityMapper_Factory.create(), ExceptionToFailureMapper_Factory.create());
    // One document repository shared by every upload interactor.
    this.documentRepositoryProvider = DoubleCheck.provider(UploadModule_ProvidesDocumentRepositoryFactory.create(uploadModuleParam));
    this.uploadDocumentInteractorProvider = UploadDocumentInteractor_Factory.create(documentRepositoryProvider);
    // Cached, so all upload view models share one mapper.
    this.viewDataToUploadableEntityMapperProvider = DoubleCheck.provider(UploadModule_ProvidesViewDataToUploadableEntityMapperFactory.create(uploadModuleParam));
    // Like the selection view model, a new instance per get with its own SessionStatus.
    this.documentUploadViewModelProvider = DocumentUploadViewModel_Factory.create(uploadDocumentInteractorProvider, viewDataToUploadableEntityMapperProvider, sessionStatusProvider, ErrorToSessionStatusTypeMapper_Factory.create(), ExceptionToFailureMapper_Factory.create());
    // One navigator provider for the component, handed to every fragment that is injected.
    this.scanNavigatorProvider = DoubleCheck.provider(ScanModule_ProvidesScanNavigatorProviderFactory.create(scanModuleParam));
  }

  @Override
  public void inject(CountrySelectionFragment countryListFragment) {
    // This screen is given only the view model factory provider.
    CountrySelectionFragment_MembersInjector.injectViewModelFactoryProvider(countryListFragment, createViewModelFactoryProvider());
  }

  @Override
  public void inject(DocumentEducationalFragment educationalFragment) {
    // The educational screen gets the base-class members first, then its own adapter.
    DocumentSelectionBaseFragment_MembersInjector.injectViewModelFactoryProvider(educationalFragment, createViewModelFactoryProvider());
    DocumentSelectionBaseFragment_MembersInjector.injectScanNavigatorProvider(educationalFragment, scanNavigatorProvider.get());
    // A new adapter per injection, so two fragments never share one.
    DocumentEducationalFragment_MembersInjector.injectObjRequirementsAdapter(educationalFragment, new ObjectiveRequirementsAdapter());
  }

  @Override
  public void inject(DocumentSelectionBaseFragment documentConfigBaseFragment) {
    // Same base members as the subclasses, without an adapter.
    DocumentSelectionBaseFragment_MembersInjector.injectViewModelFactoryProvider(documentConfigBaseFragment, createViewModelFactoryProvider());
    DocumentSelectionBaseFragment_MembersInjector.injectScanNavigatorProvider(documentConfigBaseFragment, scanNavigatorProvider.get());
  }

  @Override
  public void inject(DocumentSelectionFragment configurationFragment) {
    DocumentSelectionBaseFragment_MembersInjector.injectViewModelFactoryProvider(configurationFragment, createViewModelFactoryProvider());
    DocumentSelectionBaseFragment_MembersInjector.injectScanNavigatorProvider(configurationFragment, scanNavigatorProvider.get());
    // A new documents adapter each time this fragment is injected.
    DocumentSelectionFragment_MembersInjector.injectDocumentsAdapter(configurationFragment, new DocumentsAdapter());
  }

  @Override
  public void inject(DocumentUploadFragment fragment) {
    // The upload screen gets the factory provider and the shared navigator provider.
    DocumentUploadFragment_MembersInjector.injectViewModelFactoryProvider(fragment, createViewModelFactoryProvider());
    DocumentUploadFragment_MembersInjector.injectScanNavigatorProvider(fragment, scanNavigatorProvider.get());
  }

  /**
   * Every module must be set, except the view model bindings, which need no instance.
   */
  public static final class Builder {
    /**
     * Null until its setter is called; build rejects any that is still null.
     */
    private DocumentCaptureCoreModule documentCaptureCoreModule;

    private ResourceConfigurationModule resourceConfigurationModule;

    private SelectionModule selectionModule;

    private ScanModule scanModule;

    private UploadModule uploadModule;

    private RemoteModule remoteModule;

    private CommonModule commonModule;

    /**
     * Private: builder() is the only way to get one.
     */
    private Builder() {
    }

    public Builder documentCaptureCoreModule(DocumentCaptureCoreModule documentCaptureCoreModule) {
      // A null argument fails here, when it is set, not later in build.
      this.documentCaptureCoreModule = Preconditions.checkNotNull(documentCaptureCoreModule);
      return this;
    }

    public Builder resourceConfigurationModule(
        ResourceConfigurationModule resourceConfigurationModule) {
      this.resourceConfigurationModule = Preconditions.checkNotNull(resourceConfigurationModule);
      return this;
    }

    public Builder selectionModule(SelectionModule selectionModule) {
      this.selectionModule = Preconditions.checkNotNull(selectionModule);
      return this;
    }

    public Builder scanModule(ScanModule scanModule) {
      this.scanModule = Preconditions.checkNotNull(scanModule);
      return this;
    }

    public Builder uploadModule(UploadModule uploadModule) {
      this.uploadModule = Preconditions.checkNotNull(uploadModule);
      return this;
    }

    public Builder remoteModule(RemoteModule remoteModule) {
      this.remoteModule = Preconditions.checkNotNull(remoteModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Checked in field order; the first module not set throws IllegalStateException naming its
     * class.
     */
    public DocumentCaptureCoreComponent build() {
      Preconditions.checkBuilderRequirement(documentCaptureCoreModule, DocumentCaptureCoreModule.class);
      Preconditions.checkBuilderRequirement(resourceConfigurationModule, ResourceConfigurationModule.class);
      Preconditions.checkBuilderRequirement(selectionModule, SelectionModule.class);
      Preconditions.checkBuilderRequirement(scanModule, ScanModule.class);
      Preconditions.checkBuilderRequirement(uploadModule, UploadModule.class);
      Preconditions.checkBuilderRequirement(remoteModule, RemoteModule.class);
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      // Every module is non-null here.
      return new DaggerDocumentCaptureCoreComponent(documentCaptureCoreModule, resourceConfigurationModule, selectionModule, scanModule, uploadModule, remoteModule, commonModule);
    }
  }
}
