/*
 * Builds and holds the object graph for the step-tracker screens. The Builder collects module
 * instances, and the private constructor runs initialize once to create a chain of Provider
 * fields. Data flows from the remote session, API services and cached preferences, through
 * data-to-entity mappers and repositories, into use cases, and then through entity-to-view-data
 * mappers into the view-model provider. Providers wrapped in DoubleCheck keep one instance per
 * component: the session, both API services, the configuration preferences, Gson and the
 * configuration data store. Every other provider builds a new object on each get(). The inject
 * methods give the fragment and the activity a fresh view-model factory provider.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.ServiceLocation;
import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesDeviceMetadataFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesServiceLocationFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesSessionFactory;
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper_Factory;
import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;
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
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationRepositoryImpl;
import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationRepositoryImpl_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.StateTypeToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.SessionConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.SessionConfigurationCacheDataStore_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SdkCoreApiService;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SessionConfigurationService;
import com.renbelia.mobile.android.yotisdkcore.core.data.remote.SessionConfigurationService_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.ISessionConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesDemonymProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.SdkCoreApiServiceModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.SdkCoreApiServiceModule_ProvidesApiServiceFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.SessionConfigurationModule_ProvidesSessionConfigurationDataStoreFactory;
import com.renbelia.mobile.android.yotisdkcore.core.domain.SessionConfigurationRepository;
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.view.ObjectiveEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.data.LivenessResourceConfigurationToEntityMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.SessionTokenRepositoryImpl_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.TokenRepositoryImpl;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.DeleteSessionTokenService;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.DeleteSessionTokenService_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.SessionTokenApi;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.DeleteSessionTokenInteractor_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.DeleteSessionTokenUseCase;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationInteractor_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.SessionTokenRepository;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.DocumentCaptureStepEnumerator_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.DocumentResourceConfigEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.DocumentResourceMapper;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.LivenessResourceConfigEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.LivenessResourceMapper;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.SessionConfigurationEntityToViewDataMapper_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.SessionConfigurationMapper;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepAdapter;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerFragment;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerFragment_MembersInjector;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.StepTrackerViewModel_Factory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.view.YotiSdkHomeActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Each Provider field below is assigned only inside initialize and never reassigned, so the graph
 * is fixed once the constructor returns.
 */
public final class DaggerStepTrackerComponent implements StepTrackerComponent {
  private Provider<Session> providesSessionProvider;

  private Provider<ServiceLocation> providesServiceLocationProvider;

  private Provider<ApiServiceFactory> apiServiceFactoryProvider;

  private Provider<SdkCoreApiService> providesApiServiceProvider;

  private Provider<DeviceMetadata> providesDeviceMetadataProvider;

  private Provider<SessionConfigurationService> sessionConfigurationServiceProvider;

  /**
   * Preferences backing the configuration cache; they are distinct from the session-status
   * preferences further down, which come from the common module.
   */
  private Provider<SharedPreferences> providesConfigurationPreferences$yoti_sdk_core_productionReleaseProvider;

  private Provider<Gson> providesGsonProvider;

  private Provider<SessionConfigurationCacheDataStore> sessionConfigurationCacheDataStoreProvider;

  private Provider<ISessionConfigurationCacheDataStore> providesSessionConfigurationDataStoreProvider;

  private Provider<TaskToEntityMapper> taskToEntityMapperProvider;

  private Provider<DocumentResourceConfigurationToEntityMapper> documentResourceConfigurationToEntityMapperProvider;

  private Provider<SessionConfigurationDataToEntityMapper> sessionConfigurationDataToEntityMapperProvider;

  private Provider<DataExceptionToEntityMapper> dataExceptionToEntityMapperProvider;

  private Provider<SessionConfigurationRepositoryImpl> sessionConfigurationRepositoryImplProvider;

  private Provider<SessionConfigurationRepository> providesSessionConfigurationRepositoryProvider;

  private Provider<GetSessionConfigurationUseCase> getSessionConfigurationInteractorProvider;

  /**
   * The suffix 2 separates this token API provider from the core API service provider above; both
   * are built from the same ApiServiceFactory provider.
   */
  private Provider<SessionTokenApi> providesApiServiceProvider2;

  private Provider<DeleteSessionTokenService> deleteSessionTokenServiceProvider;

  private Provider<RemoteExceptionToEntityMapper> remoteExceptionToEntityMapperProvider;

  private Provider<TokenRepositoryImpl> tokenRepositoryImplProvider;

  private Provider<SessionTokenRepository> providesSessionTokenRepository$yoti_sdk_core_productionReleaseProvider;

  private Provider<DeleteSessionTokenUseCase> deleteSessionTokenInteractorProvider;

  private Provider<SharedPreferences> sessionStatusPreferencesProvider;

  private Provider<SessionStatusRepositoryImpl> sessionStatusRepositoryImplProvider;

  private Provider<SessionStatusRepository> sessionStatusRepositoryProvider;

  private Provider<SessionStatus> sessionStatusProvider;

  private Provider<IDemonymProvider> providesDemonymProvider;

  private Provider<DocumentResourceMapper> documentResourceConfigEntityToViewDataMapperProvider;

  private Provider<LivenessResourceMapper> livenessResourceConfigEntityToViewDataMapperProvider;

  private Provider<SessionConfigurationMapper> sessionConfigurationEntityToViewDataMapperProvider;

  private Provider<StepTrackerViewModel> stepTrackerViewModelProvider;

  /**
   * Private, so a component can only be made through Builder.build, which guarantees that every
   * module argument is non-null.
   */
  private DaggerStepTrackerComponent(SdkCoreApiServiceModule sdkCoreApiServiceModuleParam,
      SessionConfigurationModule sessionConfigurationModuleParam,
      SessionConfigurationModule2 sessionConfigurationModule2Param,
      StepTrackerModule stepTrackerModuleParam, CountryHelperModule countryHelperModuleParam,
      RemoteModule remoteModuleParam, CommonModule commonModuleParam) {

    initialize(sdkCoreApiServiceModuleParam, sessionConfigurationModuleParam, sessionConfigurationModule2Param, stepTrackerModuleParam, countryHelperModuleParam, remoteModuleParam, commonModuleParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned in this order, because each factory receives providers created on
   * earlier lines; moving a line above its dependency would pass a null provider into that
   * factory.
   */
  private void initialize(final SdkCoreApiServiceModule sdkCoreApiServiceModuleParam,
      final SessionConfigurationModule sessionConfigurationModuleParam,
      final SessionConfigurationModule2 sessionConfigurationModule2Param,
      final StepTrackerModule stepTrackerModuleParam,
      final CountryHelperModule countryHelperModuleParam, final RemoteModule remoteModuleParam,
      final CommonModule commonModuleParam) {
    // DoubleCheck makes the session a per-component single instance shared by the configuration
    // service, the token-delete service and both view-data mappers.
    this.providesSessionProvider = DoubleCheck.provider(RemoteModule_ProvidesSessionFactory.create(remoteModuleParam));
    // Unscoped, so each get asks the remote module again; ApiServiceFactory below is likewise
    // rebuilt on each get.
    this.providesServiceLocationProvider = RemoteModule_ProvidesServiceLocationFactory.create(remoteModuleParam);
    this.apiServiceFactoryProvider = ApiServiceFactory_Factory.create(providesServiceLocationProvider);
    // Scoped, so the core API service is created from the factory only once.
    this.providesApiServiceProvider = DoubleCheck.provider(SdkCoreApiServiceModule_ProvidesApiServiceFactory.create(sdkCoreApiServiceModuleParam, apiServiceFactoryProvider));
    this.providesDeviceMetadataProvider = RemoteModule_ProvidesDeviceMetadataFactory.create(remoteModuleParam);
    this.sessionConfigurationServiceProvider = SessionConfigurationService_Factory.create(providesSessionProvider, providesApiServiceProvider, providesDeviceMetadataProvider);
    // The preferences are supplied through the session configuration module that the builder
    // requires, and are cached after the first lookup.
    this.providesConfigurationPreferences$yoti_sdk_core_productionReleaseProvider = DoubleCheck.provider(ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory.create(sessionConfigurationModuleParam));
    // One Gson instance is shared by the cache store, the data exception mapper and the remote
    // exception mapper.
    this.providesGsonProvider = DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(remoteModuleParam, apiServiceFactoryProvider));
    this.sessionConfigurationCacheDataStoreProvider = SessionConfigurationCacheDataStore_Factory.create(providesConfigurationPreferences$yoti_sdk_core_productionReleaseProvider, providesGsonProvider);
    // The module binds the concrete cache store to its interface, and DoubleCheck keeps that
    // single store for the component's lifetime.
    this.providesSessionConfigurationDataStoreProvider = DoubleCheck.provider(SessionConfigurationModule_ProvidesSessionConfigurationDataStoreFactory.create(sessionConfigurationModuleParam, sessionConfigurationCacheDataStoreProvider));
    // Mapper tree: the task mapper wraps a state-type mapper, the document resource mapper
    // combines document-type, objective-type and task mappers, and the session configuration
    // mapper joins the document and liveness mappers.
    this.taskToEntityMapperProvider = TaskToEntityMapper_Factory.create(StateTypeToEntityMapper_Factory.create());
    this.documentResourceConfigurationToEntityMapperProvider = DocumentResourceConfigurationToEntityMapper_Factory.create(DocumentTypeDataToEntityMapper_Factory.create(), ObjectiveTypeDataToEntityMapper_Factory.create(), taskToEntityMapperProvider);
    this.sessionConfigurationDataToEntityMapperProvider = SessionConfigurationDataToEntityMapper_Factory.create(documentResourceConfigurationToEntityMapperProvider, LivenessResourceConfigurationToEntityMapper_Factory.create());
    this.dataExceptionToEntityMapperProvider = DataExceptionToEntityMapper_Factory.create(providesGsonProvider);
    // The repository combines the remote service, the cache store, the data-to-entity mapper and
    // the exception mapper; it is unscoped, so each get builds a new repository around the shared
    // store.
    this.sessionConfigurationRepositoryImplProvider = SessionConfigurationRepositoryImpl_Factory.create(sessionConfigurationServiceProvider, providesSessionConfigurationDataStoreProvider, sessionConfigurationDataToEntityMapperProvider, dataExceptionToEntityMapperProvider);
    // The interface binding is obtained through the sessionConfigurationModule2Param instance from
    // the builder.
    this.providesSessionConfigurationRepositoryProvider = StepTrackerModule_ProvidesSessionConfigurationRepositoryFactory.create(sessionConfigurationModule2Param, sessionConfigurationRepositoryImplProvider);
    this.getSessionConfigurationInteractorProvider = GetSessionConfigurationInteractor_Factory.create(providesSessionConfigurationRepositoryProvider);
    // The token API is built from the same ApiServiceFactory provider as the core service, and is
    // scoped.
    this.providesApiServiceProvider2 = DoubleCheck.provider(SessionTokenModule_ProvidesApiServiceFactory.create(stepTrackerModuleParam, apiServiceFactoryProvider));
    // Token deletion chain: service, then repository with an exception mapper, then module
    // binding, then use case; it reuses the shared session and device metadata.
    this.deleteSessionTokenServiceProvider = DeleteSessionTokenService_Factory.create(providesSessionProvider, providesApiServiceProvider2, providesDeviceMetadataProvider);
    this.remoteExceptionToEntityMapperProvider = RemoteExceptionToEntityMapper_Factory.create(providesGsonProvider);
    this.tokenRepositoryImplProvider = SessionTokenRepositoryImpl_Factory.create(deleteSessionTokenServiceProvider, remoteExceptionToEntityMapperProvider);
    this.providesSessionTokenRepository$yoti_sdk_core_productionReleaseProvider = SessionTokenModule_ProvidesSessionTokenRepository$yoti_sdk_core_productionReleaseFactory.create(stepTrackerModuleParam, tokenRepositoryImplProvider);
    this.deleteSessionTokenInteractorProvider = DeleteSessionTokenInteractor_Factory.create(providesSessionTokenRepository$yoti_sdk_core_productionReleaseProvider);
    // Session status chain built from the common module; none of it is scoped, so each new view
    // model gets its own repository and status objects.
    this.sessionStatusPreferencesProvider = CommonModule_SessionStatusPreferencesFactory.create(commonModuleParam);
    this.sessionStatusRepositoryImplProvider = SessionStatusRepositoryImpl_Factory.create(sessionStatusPreferencesProvider);
    this.sessionStatusRepositoryProvider = CommonModule_SessionStatusRepositoryFactory.create(commonModuleParam, sessionStatusRepositoryImplProvider);
    this.sessionStatusProvider = SessionStatus_Factory.create(sessionStatusRepositoryProvider);
    this.providesDemonymProvider = CountryHelperModule_ProvidesDemonymProviderFactory.create(countryHelperModuleParam);
    // The document view mapper needs the demonym provider and the session in addition to three
    // stateless mappers.
    this.documentResourceConfigEntityToViewDataMapperProvider = DocumentResourceConfigEntityToViewDataMapper_Factory.create(DocumentTypeEntityToViewDataMapper_Factory.create(), ObjectiveEntityToViewDataMapper_Factory.create(), DocumentCaptureStepEnumerator_Factory.create(), providesDemonymProvider, providesSessionProvider);
    this.livenessResourceConfigEntityToViewDataMapperProvider = LivenessResourceConfigEntityToViewDataMapper_Factory.create(providesSessionProvider);
    this.sessionConfigurationEntityToViewDataMapperProvider = SessionConfigurationEntityToViewDataMapper_Factory.create(documentResourceConfigEntityToViewDataMapperProvider, livenessResourceConfigEntityToViewDataMapperProvider);
    // Unscoped: every get creates a new StepTrackerViewModel with seven dependencies, and the last
    // three of them are newly created on each call.
    this.stepTrackerViewModelProvider = StepTrackerViewModel_Factory.create(getSessionConfigurationInteractorProvider, deleteSessionTokenInteractorProvider, sessionStatusProvider, sessionConfigurationEntityToViewDataMapperProvider, FeatureLauncherFactory_Factory.create(), ErrorToSessionStatusTypeMapper_Factory.create(), ExceptionToFailureMapper_Factory.create());
  }

  @Override
  public void inject(StepTrackerFragment target) {
    injectStepTrackerFragment(target);
  }

  @Override
  public void inject(YotiSdkHomeActivity target) {
    injectYotiSdkHomeActivity(target);
  }

  /**
   * Each injection installs a new factory provider and a new StepAdapter, so injecting the same
   * fragment twice replaces both.
   */
  private StepTrackerFragment injectStepTrackerFragment(StepTrackerFragment instance) {
    StepTrackerFragment_MembersInjector.injectViewModelFactoryProvider(instance, createViewModelFactoryProvider());
    StepTrackerFragment_MembersInjector.injectListAdapter(instance, new StepAdapter());
    return instance;
  }

  /**
   * The activity receives only a view-model factory provider, never an adapter.
   */
  private YotiSdkHomeActivity injectYotiSdkHomeActivity(YotiSdkHomeActivity instance) {
    YotiSdkHomeActivity_MembersInjector.injectViewModelFactoryProvider(instance, createViewModelFactoryProvider());
    return instance;
  }

  /**
   * A single-entry map: only StepTrackerViewModel.class resolves, and lookups for any other class
   * find nothing. The raw cast is needed because generics do not treat
   * Provider<StepTrackerViewModel> as a Provider<ViewModel>.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders() {
    return Collections.<Class<? extends ViewModel>, Provider<ViewModel>>singletonMap(StepTrackerViewModel.class, (Provider) stepTrackerViewModelProvider);
  }

  /**
   * A new factory provider is made on each call, but it wraps the same underlying view-model
   * provider field.
   */
  private SavedStateHandleHolderViewModelFactoryProvider createViewModelFactoryProvider() {
    return new SavedStateHandleHolderViewModelFactoryProvider(viewModelProviders());
  }

  /**
   * Four modules have setters, and each setter rejects null at once through checkNotNull. The API
   * service, second configuration and step-tracker modules have no setter, so build always creates
   * default instances for them.
   */
  public static final class Builder {
    private SdkCoreApiServiceModule sdkCoreApiServiceModule;

    private SessionConfigurationModule sessionConfigurationModule;

    private SessionConfigurationModule2 sessionConfigurationModule2;

    private StepTrackerModule stepTrackerModule;

    private CountryHelperModule countryHelperModule;

    private RemoteModule remoteModule;

    private CommonModule commonModule;

    private Builder() {
    }

    public Builder remoteModule(RemoteModule remoteModule) {
      this.remoteModule = Preconditions.checkNotNull(remoteModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder countryHelperModule(CountryHelperModule countryHelperModule) {
      this.countryHelperModule = Preconditions.checkNotNull(countryHelperModule);
      return this;
    }

    public Builder sessionConfigurationModule(
        SessionConfigurationModule sessionConfigurationModule) {
      this.sessionConfigurationModule = Preconditions.checkNotNull(sessionConfigurationModule);
      return this;
    }

    /**
     * Example: builder().remoteModule(r).commonModule(c).countryHelperModule(h).build() without a
     * session configuration module fails at that module's check, before the remaining checks run.
     */
    public StepTrackerComponent build() {
      // Missing optional modules are filled with fresh instances instead of being rejected.
      if (sdkCoreApiServiceModule == null) {
        this.sdkCoreApiServiceModule = new SdkCoreApiServiceModule();
      }
      // Throws IllegalStateException if sessionConfigurationModule was never set; the later checks
      // do the same for the country helper, remote and common modules.
      Preconditions.checkBuilderRequirement(sessionConfigurationModule, SessionConfigurationModule.class);
      if (sessionConfigurationModule2 == null) {
        this.sessionConfigurationModule2 = new SessionConfigurationModule2();
      }
      if (stepTrackerModule == null) {
        this.stepTrackerModule = new StepTrackerModule();
      }
      Preconditions.checkBuilderRequirement(countryHelperModule, CountryHelperModule.class);
      Preconditions.checkBuilderRequirement(remoteModule, RemoteModule.class);
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      // Module order here must match the constructor's parameter order.
      return new DaggerStepTrackerComponent(sdkCoreApiServiceModule, sessionConfigurationModule, sessionConfigurationModule2, stepTrackerModule, countryHelperModule, remoteModule, commonModule);
    }
  }
}
