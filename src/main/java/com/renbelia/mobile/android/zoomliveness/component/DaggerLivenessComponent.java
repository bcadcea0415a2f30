/*
 * Builds the liveness feature's object graph and injects it into one activity and four fragments.
 * The Builder collects the modules, and the private constructor then runs initialize, which links
 * Provider objects into chains that end in the capture and upload view models. Providers wrapped
 * in DoubleCheck (session, OkHttp client, Gson, LivenessApi, application context) hand out one
 * shared instance for the life of the component. The other providers build a new object on each
 * get. Every injection call creates a new view-model factory provider over a two-entry map. The
 * educational fragment also gets a newly built presenter.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.MimeTypeProvider;
import com.renbelia.mobile.android.remote.MimeTypeProvider_Factory;
import com.renbelia.mobile.android.remote.MultiPartBodyFactory;
import com.renbelia.mobile.android.remote.MultiPartBodyFactory_Factory;
import com.renbelia.mobile.android.remote.ServiceLocation;
import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesDeviceMetadataFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesServiceLocationFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesSessionFactory;
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper_Factory;
import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_ApplicationContextFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_SessionStatusPreferencesFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_SessionStatusRepositoryFactory;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.SchedulersModule;
import com.renbelia.mobile.android.yotidocs.common.di.schedulers.SchedulersModule_MainThreadSchedulerFactory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl_Factory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration;
import com.renbelia.mobile.android.zoomliveness.entity.CaptureState;
import com.renbelia.mobile.android.zoomliveness.entity.LivenessAttemptsManager;
import com.renbelia.mobile.android.zoomliveness.entity.BiometricConsentUseCase;
import com.renbelia.mobile.android.zoomliveness.entity.CreateLivenessResourceUseCase;
import com.renbelia.mobile.android.zoomliveness.entity.MapperFactory;
import com.renbelia.mobile.android.zoomliveness.entity.ProcessorFactory;
import com.renbelia.mobile.android.zoomliveness.entity.PresenterFactory;
import com.renbelia.mobile.android.zoomliveness.entity.ResultSource;
import com.renbelia.mobile.android.zoomliveness.entity.StateFactory;
import com.renbelia.mobile.android.zoomliveness.entity.UploadLivenessCaptureUseCase;
import com.renbelia.mobile.android.zoomliveness.entity.Uploader;
import com.renbelia.mobile.android.zoomliveness.factory.JsonParser;
import com.renbelia.mobile.android.zoomliveness.factory.JsonParserFactory;
import com.renbelia.mobile.android.zoomliveness.factory.LivenessGateway;
import com.renbelia.mobile.android.zoomliveness.factory.LivenessRepository;
import com.renbelia.mobile.android.zoomliveness.factory.LivenessRepositoryFactory;
import com.renbelia.mobile.android.zoomliveness.factory.PreferenceCache;
import com.renbelia.mobile.android.zoomliveness.factory.PreferencesStoreFactory;
import com.renbelia.mobile.android.zoomliveness.factory.RemoteDataSourceFactory;
import com.renbelia.mobile.android.zoomliveness.factory.ResponseMapperFactory;
import com.renbelia.mobile.android.zoomliveness.factory.ValidatorFactory;
import com.renbelia.mobile.android.zoomliveness.factory.network.ConsentRepositoryFactory;
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessApi;
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessResourceService;
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessUploadRepositoryFactory;
import com.renbelia.mobile.android.zoomliveness.factory.network.ResourceRepositoryFactory;
import com.renbelia.mobile.android.zoomliveness.factory.network.SessionCompletionService;
import com.renbelia.mobile.android.zoomliveness.factory.network.ZoomLivenessUploadService;
import com.renbelia.mobile.android.zoomliveness.view.LivenessActivity;
import com.renbelia.mobile.android.zoomliveness.view.ActivityMembersInjector;
import com.renbelia.mobile.android.zoomliveness.view.capture.BiometricConsentFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.BiometricConsentFragmentInjector;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.zoomliveness.view.capture.CaptureModelFactory;
import com.renbelia.mobile.android.zoomliveness.view.capture.CapturePresenterFactory;
import com.renbelia.mobile.android.zoomliveness.view.capture.CaptureResultFactory;
import com.renbelia.mobile.android.zoomliveness.view.capture.CaptureViewModel;
import com.renbelia.mobile.android.zoomliveness.view.capture.ConnectivityHelper;
import com.renbelia.mobile.android.zoomliveness.view.capture.EducationalPresenter;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessCaptureFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessCaptureFragmentInjector;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessEducationalFragment;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessEducationalFragmentInjector;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessStateFactory;
import com.renbelia.mobile.android.zoomliveness.view.upload.LivenessUploadFragment;
import com.renbelia.mobile.android.zoomliveness.view.upload.LivenessUploadFragmentInjector;
import com.renbelia.mobile.android.zoomliveness.view.upload.LivenessUploadViewModel;
import com.renbelia.mobile.android.zoomliveness.view.upload.UploadPresenterFactory;
import com.renbelia.mobile.android.zoomliveness.view.upload.UploadViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class DaggerLivenessComponent implements LivenessComponent {
    /**
     * Each Provider field is assigned once in initialize and only read afterwards. The create
     * calls take the current field values, so a provider must be assigned before any later
     * provider that uses it; otherwise null would be captured.
     */
    private Provider<CaptureViewModel> captureViewModel;
    private Provider<Context> context;
    private Provider<MimeTypeProvider> mimeTypeProvider;
    private Provider<MultiPartBodyFactory> multiPartBodyFactory;
    private Provider<ZoomLivenessUploadService> facemapRepository;
    private Provider<JsonParser> jsonParser;
    private Provider<UploadLivenessCaptureUseCase> uploadUseCase;
    private Provider<LivenessUploadViewModel> uploadViewModel;
    private Provider<LivenessCaptureConfiguration> configuration;
    private Provider<Session> session;
    private Provider<ServiceLocation> serviceLocation;
    private Provider<ApiServiceFactory> apiServiceFactory;
    private Provider<OkHttpClient> okHttpClient;
    private Provider<Gson> gson;
    private Provider<LivenessApi> livenessApi;
    private Provider<DeviceMetadata> deviceMetadata;
    private Provider<SessionCompletionService> consentRepository;
    private Provider<RemoteExceptionToEntityMapper> exceptionMapper;
    private Provider<LivenessRepository> remoteDataSource;
    private Provider<Uploader> verifyUseCase;
    private Provider<BiometricConsentUseCase> resourceUseCase;
    private Provider<LivenessResourceService> resourceRepository;
    private Provider<LivenessGateway> livenessGateway;
    private Provider<ResultSource> retakeUseCase;
    private Provider<CreateLivenessResourceUseCase> consentUseCase;
    private Provider<SharedPreferences> sessionStatusPreferences;
    private Provider<SessionStatusRepositoryImpl> sessionStatusRepositoryImpl;
    private Provider<SessionStatusRepository> sessionStatusRepository;
    private Provider<SessionStatus> sessionStatus;
    private Provider<SharedPreferences> preferences;
    private Provider<PreferenceCache> preferencesStore;
    private Provider<CaptureState> captureUseCase;
    private Provider<LivenessAttemptsManager> captureState;
    /**
     * These two modules are kept because the create* helpers, which run at injection time, call
     * the modules' static factory methods directly instead of going through providers.
     */
    private final CommonModule commonModule;
    private final SchedulersModule schedulersModule;

    /**
     * The constructor is private, so the Builder is the only way to get a component.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Builds a new map on each call with exactly two keys, the capture and upload view-model
     * classes. The raw Provider cast is needed because Java generics do not treat
     * Provider<CaptureViewModel> as a Provider<ViewModel>.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
        return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2)
                .put(CaptureViewModel.class, (Provider) captureViewModel)
                .put(LivenessUploadViewModel.class, (Provider) uploadViewModel).build();
    }

    /**
     * Each call wraps a fresh map in a new factory provider, so no two injected screens share the
     * holder. The map still points at the same component-wide view-model providers.
     */
    private SavedStateHandleHolderViewModelFactoryProvider createViewModelFactoryProvider() {
        return new SavedStateHandleHolderViewModelFactoryProvider(createViewModelMap());
    }

    /**
     * Builds the chain directly (preferences, then the Impl, then the repository, then the status)
     * instead of using the sessionStatus provider field. Each call therefore yields a separate
     * SessionStatus.
     */
    private SessionStatus createSessionStatus() {
        return new SessionStatus(createSessionStatusRepository());
    }

    private SessionStatusRepository createSessionStatusRepository() {
        return CommonModule_SessionStatusRepositoryFactory.sessionStatusRepository(commonModule,
                createSessionStatusRepositoryImpl());
    }

    private SessionStatusRepositoryImpl createSessionStatusRepositoryImpl() {
        return new SessionStatusRepositoryImpl(CommonModule_SessionStatusPreferencesFactory.sessionStatusPreferences(commonModule));
    }

    /**
     * Creates a new presenter per call, with its own session status, error mapper and connectivity
     * helper, plus the main-thread scheduler from schedulersModule.
     */
    private EducationalPresenter createEducationalPresenter() {
        return new EducationalPresenter(createSessionStatus(),
                new LivenessErrorToSessionStatusTypeMapper(), new ConnectivityHelper(),
                SchedulersModule_MainThreadSchedulerFactory.mainThreadScheduler(schedulersModule));
    }

    /**
     * The two modules are stored before initialize runs. initialize itself uses its parameters,
     * but the create* helpers read these fields later.
     */
    private DaggerLivenessComponent(LivenessFeatureModule zoomModule, RetrofitModule captureModule,
                                    RemoteModule remoteModule, SchedulersModule schedulersModule,
                                    CommonModule commonModule) {
        this.commonModule = commonModule;
        this.schedulersModule = schedulersModule;
        initialize(zoomModule, captureModule, remoteModule, schedulersModule, commonModule);
    }

    /**
     * Assigns the providers in dependency order. The network base comes first, then the consent
     * and resource chains, session status, the attempts chain and the capture view model, and last
     * the context and upload chain.
     */
    private void initialize(final LivenessFeatureModule zoomModule, RetrofitModule captureModule,
                            RemoteModule remoteModule, SchedulersModule schedulersModule,
                            CommonModule commonModule) {
        this.configuration = CaptureConfigurationFactory.create(zoomModule);
        // A single Session is shared by all three network services built below: the completion,
        // resource and upload services.
        this.session = DoubleCheck.provider(RemoteModule_ProvidesSessionFactory.create(remoteModule));
        this.serviceLocation = RemoteModule_ProvidesServiceLocationFactory.create(remoteModule);
        this.apiServiceFactory = ApiServiceFactory_Factory.create(this.serviceLocation);
        // ApiServiceFactory is unscoped, but the client and Gson built from it are each cached, so
        // the whole component uses one of each.
        this.okHttpClient = DoubleCheck.provider(RemoteModule_ProvidesOkHttpClientFactory.create(remoteModule,
                this.apiServiceFactory));
        this.gson = DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(remoteModule,
                this.apiServiceFactory));
        // Also cached, so every network service reads the same LivenessApi built from the shared
        // client and Gson.
        this.livenessApi = DoubleCheck.provider(LivenessApiFactory.create(captureModule,
                this.apiServiceFactory, this.okHttpClient, this.gson));
        this.deviceMetadata = RemoteModule_ProvidesDeviceMetadataFactory.create(remoteModule);
        // This provider yields a SessionCompletionService made from the shared session and API
        // plus device metadata, which is fetched anew each time.
        this.consentRepository = ConsentRepositoryFactory.create(this.session, this.livenessApi,
                this.deviceMetadata);
        // The exception mapper parses with the shared Gson and is reused by both the
        // LivenessRepository and LivenessGateway providers below.
        this.exceptionMapper = RemoteExceptionToEntityMapper_Factory.create(this.gson);
        this.remoteDataSource = RemoteDataSourceFactory.create(this.consentRepository,
                this.exceptionMapper);
        // Chain: SessionCompletionService, then LivenessRepository, then Uploader (via
        // zoomModule), then BiometricConsentUseCase.
        this.verifyUseCase = InteractorFactory.create(zoomModule, this.remoteDataSource);
        this.resourceUseCase = MapperFactory.create(this.verifyUseCase);
        // Second chain: LivenessResourceService, then LivenessGateway (with the singleton
        // response-mapper factory), then ResultSource, then CreateLivenessResourceUseCase.
        this.resourceRepository = ResourceRepositoryFactory.create(this.session, this.livenessApi,
                this.deviceMetadata);
        this.livenessGateway = LivenessRepositoryFactory.create(this.resourceRepository,
                ResponseMapperFactory.getInstance(), this.exceptionMapper);
        this.retakeUseCase = SingleProviderFactory.create(zoomModule, this.livenessGateway);
        this.consentUseCase = ProcessorFactory.create(this.retakeUseCase);
        // The session status chain held in fields serves only the two view models. The educational
        // presenter gets its own chain from createSessionStatus.
        this.sessionStatusPreferences = CommonModule_SessionStatusPreferencesFactory.create(commonModule);
        this.sessionStatusRepositoryImpl = SessionStatusRepositoryImpl_Factory.create(this.sessionStatusPreferences);
        this.sessionStatusRepository = CommonModule_SessionStatusRepositoryFactory.create(commonModule, this.sessionStatusRepositoryImpl);
        this.sessionStatus = SessionStatus_Factory.create(this.sessionStatusRepository);
        // Preferences from zoomModule feed PreferenceCache, then CaptureState, and finally
        // LivenessAttemptsManager.
        this.preferences = SharedPreferencesFactory.create(zoomModule);
        this.preferencesStore = PreferencesStoreFactory.create(this.preferences);
        this.captureUseCase = GatewayFactory.create(zoomModule, this.preferencesStore);
        this.captureState = StateFactory.create(this.captureUseCase);
        // The capture view model combines the configuration, the BiometricConsentUseCase and
        // CreateLivenessResourceUseCase providers, session status and the attempts manager. Each
        // state, model and result factory is created here once.
        this.captureViewModel = CapturePresenterFactory.create(this.configuration, this.resourceUseCase,
                this.consentUseCase, this.sessionStatus, this.captureState, LivenessStateFactory.create(),
                CaptureModelFactory.create(), CaptureResultFactory.create());
        // The context is assigned only here because just the upload chain needs it. It is cached,
        // so the MIME provider and multipart factory share one application context.
        this.context = DoubleCheck.provider(CommonModule_ApplicationContextFactory.create(commonModule));
        this.mimeTypeProvider = MimeTypeProvider_Factory.create(this.context);
        this.multiPartBodyFactory = MultiPartBodyFactory_Factory.create(this.context, this.mimeTypeProvider);
        // The upload service gets the same session, API and metadata providers as the other
        // services, plus the multipart body factory.
        this.facemapRepository = LivenessUploadRepositoryFactory.create(this.session, this.multiPartBodyFactory,
                this.livenessApi, this.deviceMetadata);
        this.jsonParser = JsonParserFactory.create(this.gson);
        // The upload use case pairs the upload service with a validator from the singleton factory
        // and a JsonParser over the shared Gson.
        this.uploadUseCase = PresenterFactory.create(this.facemapRepository, ValidatorFactory.getInstance(),
                this.jsonParser);
        // Shares the sessionStatus provider with the capture view model. Each gets its own
        // instance only if that provider builds a new one on each get.
        this.uploadViewModel = UploadPresenterFactory.create(this.uploadUseCase,
                UploadViewModelFactory.create(), this.sessionStatus, CaptureResultFactory.create(),
                CaptureModelFactory.create());
    }

    /**
     * Each member-injection helper returns the same instance it was given. Only the view-model
     * factory provider is set here.
     */
    private BiometricConsentFragment injectBiometricConsentFragmentMembers(BiometricConsentFragment fragment) {
        BiometricConsentFragmentInjector.injectViewModelFactoryProvider(fragment,
                createViewModelFactoryProvider());
        return fragment;
    }

    private LivenessEducationalFragment injectLivenessEducationalFragmentMembers(LivenessEducationalFragment fragment) {
        LivenessEducationalFragmentInjector.injectViewModelFactoryProvider(fragment,
                createViewModelFactoryProvider());
        // The educational fragment is the only target that receives a presenter as well as the
        // factory provider.
        LivenessEducationalFragmentInjector.injectUiState(fragment, createEducationalPresenter());
        return fragment;
    }

    private LivenessCaptureFragment injectLivenessCaptureFragmentMembers(LivenessCaptureFragment fragment) {
        LivenessCaptureFragmentInjector.injectViewModelFactoryProvider(fragment,
                createViewModelFactoryProvider());
        return fragment;
    }

    private LivenessUploadFragment injectLivenessUploadFragmentMembers(LivenessUploadFragment fragment) {
        LivenessUploadFragmentInjector.injectViewModelFactoryProvider(fragment,
                createViewModelFactoryProvider());
        return fragment;
    }

    private LivenessActivity injectLivenessActivity(LivenessActivity activity) {
        ActivityMembersInjector.injectViewModelFactoryProvider(activity,
                createViewModelFactoryProvider());
        return activity;
    }

    /**
     * The public injection methods delegate to the private helpers and ignore the instance they
     * return.
     */
    @Override
    public void injectBiometricConsentFragment(BiometricConsentFragment fragment) {
        injectBiometricConsentFragmentMembers(fragment);
    }

    @Override
    public void injectLivenessEducationalFragment(LivenessEducationalFragment fragment) {
        injectLivenessEducationalFragmentMembers(fragment);
    }

    @Override
    public void injectLivenessCaptureFragment(LivenessCaptureFragment fragment) {
        injectLivenessCaptureFragmentMembers(fragment);
    }

    @Override
    public void injectLivenessUploadFragment(LivenessUploadFragment fragment) {
        injectLivenessUploadFragmentMembers(fragment);
    }

    @Override
    public void injectActivity(LivenessActivity activity) {
        injectLivenessActivity(activity);
    }

    /**
     * Only the zoom, remote and common modules have setters. captureModule and schedulersModule
     * are therefore always created by build.
     */
    public static final class Builder {
        private LivenessFeatureModule zoomModule;
        private RetrofitModule captureModule;
        private RemoteModule remoteModule;
        private SchedulersModule schedulersModule;
        private CommonModule commonModule;

        public Builder setZoomModule(LivenessFeatureModule zoomModule) {
            // Rejects null at once, so a missing module fails at the setter call rather than
            // later.
            this.zoomModule = Preconditions.checkNotNull(zoomModule);
            return this;
        }

        private Builder() {
        }

        public Builder setRemoteModule(RemoteModule remoteModule) {
            this.remoteModule = Preconditions.checkNotNull(remoteModule);
            return this;
        }

        public Builder setCommonModule(CommonModule commonModule) {
            this.commonModule = Preconditions.checkNotNull(commonModule);
            return this;
        }

        /**
         * Checks run in this order: zoomModule, remoteModule, then commonModule. If both
         * zoomModule and remoteModule are unset, Dagger's IllegalStateException names
         * LivenessFeatureModule first.
         */
        public LivenessComponent build() {
            Preconditions.checkBuilderRequirement(this.zoomModule,
                    LivenessFeatureModule.class);
            // No setter exists for this module, so build always creates a default RetrofitModule
            // here.
            if (this.captureModule == null) {
                this.captureModule = new RetrofitModule();
            }
            Preconditions.checkBuilderRequirement(this.remoteModule,
                    RemoteModule.class);
            // Likewise, SchedulersModule is always built with its no-argument constructor.
            if (this.schedulersModule == null) {
                this.schedulersModule = new SchedulersModule();
            }
            Preconditions.checkBuilderRequirement(this.commonModule,
                    CommonModule.class);
            return new DaggerLivenessComponent(this.zoomModule, this.captureModule,
                    this.remoteModule, this.schedulersModule, this.commonModule);
        }
    }
}
