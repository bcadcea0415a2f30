/*
 * Dagger component for ID document capture. Its Builder collects the feature's modules, rejects
 * null ones and fails on build when a required one is missing. The constructor then keeps four
 * modules and wires a graph of providers in initialize. Long-lived objects such as the context,
 * session, HTTP client, the two Gson instances and the document API sit behind DoubleCheck
 * providers and are reused across injections. The private create methods assemble fresh mappers,
 * repositories and data sources on every call. The five inject methods hand these objects to the
 * capture activities and fragments, and view models reach them through a class-keyed provider map
 * that is rebuilt for each injection.
 */
package com.renbelia.mobile.android.documentcapture.id.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renbelia.mobile.android.common.ui.components.utils.CountryCodeHelper;
import com.renbelia.mobile.android.common.ui.components.utils.IDemonymProvider;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.data.PageInfoEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession;
import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.id.data.remote.IdDocumentApi;
import com.renbelia.mobile.android.documentcapture.id.data.remote.MrzSerializerFactory;
import com.renbelia.mobile.android.documentcapture.id.data.remote.RemoteDocumentDataSource;
import com.renbelia.mobile.android.documentcapture.id.data.remote.RemoteSessionDataSource;
import com.renbelia.mobile.android.documentcapture.id.eligibility.NfcEligibilityChecker;
import com.renbelia.mobile.android.documentcapture.id.eligibility.ProvideNfcStateFactory;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentDataMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentRepository;
import com.renbelia.mobile.android.documentcapture.id.mapper.DocumentRequestEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.ImageFileWriter;
import com.renbelia.mobile.android.documentcapture.id.mapper.MrtdChipMapper;
import com.renbelia.mobile.android.documentcapture.id.mapper.ScanConfigurationRepository;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.id.view.IdDocumentCaptureActivityMembersInjector;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentCaptureToEntityMapper;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentTypeMapperFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentPageReviewFragmentMembersInjector;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragment;
import com.renbelia.mobile.android.documentcapture.id.view.scan.DocumentScanFragmentMembersInjector;
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanConfigurationMapper;
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.scan.PageReviewHelper;
import com.renbelia.mobile.android.documentcapture.id.view.scan.PageScanReviewViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanHelperFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanPresenterFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanResultFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.ScanStateFactory;
import com.renbelia.mobile.android.documentcapture.id.view.scan.IdScanDocumentFactory;
import com.renbelia.mobile.android.documentcapture.id.view.documenttype.DocumentSelectionMapper;
import com.renbelia.mobile.android.documentcapture.id.view.documenttype.IdEducationalViewDataMapper;
import com.renbelia.mobile.android.documentcapture.id.view.upload.DocumentUploadMapper;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyPresenter_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyViewModel_Factory;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragment;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsFragment_MembersInjector;
import com.renbelia.mobile.android.documentcapture.id.view.verify.VerifyYourDetailsViewModel;
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper_Factory;
import com.renbelia.mobile.android.mrtd.data.NfcStateRepository;
import com.renbelia.mobile.android.mrtd.data.NfcStateRepository_Factory;
import com.renbelia.mobile.android.mrtd.di.MrtdCoreModule;
import com.renbelia.mobile.android.mrtd.di.MrtdCoreModule_ProvideNfcAdapterFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.MimeTypeProvider;
import com.renbelia.mobile.android.remote.MultiPartBodyFactory;
import com.renbelia.mobile.android.remote.ServiceLocation;
import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesDeviceMetadataFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonBuilderFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesServiceLocationFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesSessionFactory;
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_ApplicationContextFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_SessionStatusPreferencesFactory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_SessionStatusRepositoryFactory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepository;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.SessionStatusRepositoryImpl_Factory;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesCountryCodeHelperFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesDemonymProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesLocalisedCountriesProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementIdFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory;
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Fields hold two kinds of state: Provider references, which are assigned only in initialize and
 * so never change after construction, and the four modules that the create methods read directly.
 */
public final class DaggerDocumentCaptureComponent implements DocumentCaptureComponent {
   /**
    * Despite its name, this supplies an NfcEligibilityChecker built over the NFC state repository.
    * It is not cached and is only passed on to the scan view model provider.
    */
   private Provider<NfcEligibilityChecker> nfcViewModel;
   /**
    * Unscoped provider registered in the view model map under IdScanViewModel; it combines session
    * status, the document type mapper and NFC eligibility.
    */
   private Provider<IdScanViewModel> documentScanViewModel;
   /**
    * Registered in the view model map under VerifyYourDetailsViewModel and shared by every map
    * built here.
    */
   private Provider<VerifyYourDetailsViewModel> verifyDetailsViewModel;
   /**
    * Cached IdScanDocumentFactory from the capture module; every DocumentScanFragment injected by
    * this component receives this one instance as its scan helper.
    */
   private Provider<IdScanDocumentFactory> dependencies;
   /**
    * Cached application context, so the image writer, MIME type provider, multipart factory, page
    * review helper, core session and NFC adapter built here all draw on one instance.
    */
   private Provider<Context> context;
   private Provider<LocalisedCountriesProvider> localisedCountriesProvider;
   private Provider<Session> session;
   private Provider<ServiceLocation> serviceLocation;
   /**
    * Not cached itself, but it is the shared input of the HTTP client, Gson builder, gson and
    * document API providers.
    */
   private Provider<ApiServiceFactory> apiServiceFactory;
   private Provider<OkHttpClient> okHttpClient;
   private Provider<GsonBuilder> gsonBuilder;
   /**
    * Gson for the document API, made from the shared builder plus the serializer from
    * MrzSerializerFactory.getInstance(). It is distinct from the gson field, which the
    * configuration cache and exception mapper use.
    */
   private Provider<Gson> remoteGson;
   /**
    * Cached document API client shared by the remote session and remote document data sources, so
    * both repositories talk through one instance.
    */
   private Provider<IdDocumentApi> remoteDataSource;
   private Provider<SharedPreferences> configurationPreferences;
   /**
    * Cached requirement id, read by the configuration cache and by each
    * ScanConfigurationRepository.
    */
   private Provider<String> requirementId;
   /**
    * Gson from the remote module, cached; used by the resource configuration cache and by each
    * RemoteExceptionToEntityMapper.
    */
   private Provider<Gson> gson;
   /**
    * Not cached on its own, but it is only read through resourceConfigurationDataStore, whose
    * DoubleCheck wrapper asks it for a value just once.
    */
   private Provider<ResourceConfigurationCacheDataStore> resourceConfigurationCache;
   private Provider<IResourceConfigurationCacheDataStore> resourceConfigurationDataStore;
   private Provider<SharedPreferences> sessionStatusPreferences;
   private Provider<SessionStatusRepositoryImpl> sessionStatusRepositoryImpl;
   private Provider<SessionStatusRepository> sessionStatusRepository;
   /**
    * Session status chain feeding the scan view model. None of its four links is wrapped in
    * DoubleCheck, so caching depends entirely on their factories.
    */
   private Provider<SessionStatus> sessionStatus;
   private Provider<IDemonymProvider> demonymProvider;
   /**
    * Backs the scan view model's document type mapper; createCountryCodeHelper builds its own
    * helper instead of using this field.
    */
   private Provider<CountryCodeHelper> countryCodeHelper;
   /**
    * Supplies the DocumentCaptureToEntityMapper handed to the scan view model, combining the
    * view-data-to-entity mapper with the country code helper.
    */
   private Provider<DocumentCaptureToEntityMapper> scanViewModelDependencies;
   private Provider<NfcAdapter> nfcAdapter;
   private Provider<NfcStateRepository> nfcStateRepository;
   /**
    * These four modules are read by create methods after construction; the MRTD, resource
    * configuration and API modules are needed only while initialize wires the providers.
    */
   private final CountryHelperModule countryHelperModule;
   private final DocumentCaptureModule documentCaptureModule;
   private final RemoteModule remoteModule;
   private final CommonModule commonModule;

   /**
    * Built anew on each call around the cached session and document API; the device metadata is
    * requested from the remote module every time rather than cached. It feeds
    * createDocumentRepository.
    */
   private RemoteSessionDataSource createRemoteSessionDataSource() {
      return new RemoteSessionDataSource(this.session.get(), this.remoteDataSource.get(), RemoteModule_ProvidesDeviceMetadataFactory.providesDeviceMetadata(this.remoteModule));
   }

   /**
    * Built by direct calls rather than through the sessionStatus provider; only page review
    * fragment injection uses it.
    */
   private SessionStatus createSessionStatus() {
      return new SessionStatus(this.createSessionStatusRepository());
   }

   private SessionStatusRepository createSessionStatusRepository() {
      return CommonModule_SessionStatusRepositoryFactory.sessionStatusRepository(this.commonModule, this.createSessionStatusRepositoryImpl());
   }

   /**
    * Reads the session status preferences straight from the common module on each call.
    */
   private SessionStatusRepositoryImpl createSessionStatusRepositoryImpl() {
      return new SessionStatusRepositoryImpl(CommonModule_SessionStatusPreferencesFactory.sessionStatusPreferences(this.commonModule));
   }

   /**
    * Returns an ImageFileWriter over the cached context; createDocumentPageUseCase is its only
    * caller.
    */
   private ImageFileWriter createContextHolder() {
      return new ImageFileWriter(this.context.get());
   }

   /**
    * Entry point for assembling the component; Builder.build decides which modules must be set.
    */
   public static Builder builder() {
      return new Builder();
   }

   /**
    * Derives both the demonym provider and the country code helper from the same module instance,
    * and builds a new pair on every call.
    */
   private CountryCodeHelper createCountryCodeHelper() {
      CountryHelperModule module = this.countryHelperModule;
      return CountryHelperModule_ProvidesCountryCodeHelperFactory.providesCountryCodeHelper(module, CountryHelperModule_ProvidesDemonymProviderFactory.providesDemonymProvider(module));
   }

   /**
    * Pairs the cached localised countries provider with a newly created document type view mapper.
    */
   private CountryEntityToViewDataMapper createCountryEntityMapper() {
      return new CountryEntityToViewDataMapper(this.localisedCountriesProvider.get(), new DocumentTypeEntityToViewDataMapper());
   }

   /**
    * Assembles the whole feature graph at once: the selection, scan and upload dependency
    * providers plus the capture configuration. Each call rebuilds every repository, data source
    * and mapper, so separately injected activities get distinct graphs, while cached providers
    * such as the session and API client stay shared.
    */
   private DocumentCaptureCoreSession createDocumentCaptureCoreSession() {
      return new DocumentCaptureCoreSession(this.context.get(), this.createSelectionDependenciesProvider(), this.createScanDependenciesProvider(), this.createUploadDependenciesProvider(), ProvideDocumentCaptureConfigurationFactory.provideDocumentCaptureConfiguration(this.documentCaptureModule));
   }

   /**
    * Combines the page info, document data, document type, chip and image-writer pieces that
    * DocumentEntityToDataMapper needs; each piece is created for this call.
    */
   private DocumentEntityToDataMapper createDocumentPageUseCase() {
      return new DocumentEntityToDataMapper(new PageInfoEntityToDataMapper(), this.createDocumentPageMapper(), new DocumentTypeEntityToDataMapper(), new MrtdChipMapper(), this.createContextHolder());
   }

   private PageReviewHelper createPageReviewHelper() {
      return new PageReviewHelper(this.context.get());
   }

   /**
    * Like the session data source, this shares the cached session and API, and it adds a multipart
    * body factory built per call.
    */
   private RemoteDocumentDataSource createRemoteDocumentDataSource() {
      return new RemoteDocumentDataSource(this.session.get(), this.createMultiPartBodyFactory(), this.remoteDataSource.get(), RemoteModule_ProvidesDeviceMetadataFactory.providesDeviceMetadata(this.remoteModule));
   }

   /**
    * Each of the three provider methods passes a freshly built dependency holder through a
    * capture-module provision method, and the core session receives what that method returns.
    */
   private IDocumentScanDependenciesProvider createScanDependenciesProvider() {
      return ProvideDocumentScanDependenciesProviderFactory.provideDocumentScanDependenciesProvider(this.documentCaptureModule, this.createScanDependencies());
   }

   private IDocumentSelectionDependenciesProvider createSelectionDependenciesProvider() {
      return ProvideDocumentSelectionDependenciesProviderFactory.provideDocumentSelectionDependenciesProvider(this.documentCaptureModule, this.createSelectionDependencies());
   }

   private IDocumentUploadDependenciesProvider createUploadDependenciesProvider() {
      return ProvideDocumentUploadDependenciesProviderFactory.provideDocumentUploadDependenciesProvider(this.documentCaptureModule, this.createUploadDependencies());
   }

   /**
    * Selection mapper built from a country mapper, a document type mapper and a capture-objective
    * mapper, all new per call.
    */
   private DocumentSelectionMapper createDocumentSelectionPresenter() {
      return new DocumentSelectionMapper(this.createCountryEntityMapper(), new DocumentTypeEntityToViewDataMapper(), new CaptureObjectiveTypeEntityToViewDataMapper());
   }

   /**
    * Repository used by the upload dependencies: remote document source, entity-to-data mapping
    * and error mapping, each built fresh.
    */
   private DocumentRepository createDocumentCaptureRepository() {
      return new DocumentRepository(this.createRemoteDocumentDataSource(), this.createDocumentPageUseCase(), this.createRemoteExceptionMapper());
   }

   /**
    * Scan dependencies combine a new navigator provider, the ScanConfigurationRepository from
    * createDocumentRepository and the scan configuration mapper.
    */
   private DocumentScanDependencies createScanDependencies() {
      return new DocumentScanDependencies(new IdScanNavigatorProvider(), this.createDocumentRepository(), this.createScanViewDataMapper());
   }

   /**
    * Maps selection view data back to entities, using a country code helper built for this call.
    */
   private DocumentUploadMapper createDocumentTypeSelectionMapper() {
      return new DocumentUploadMapper(new DocumentTypeViewDataToEntityMapper(), this.createCountryCodeHelper());
   }

   private DocumentSelectionDependencies createSelectionDependencies() {
      return new DocumentSelectionDependencies(this.createCountryViewMapper(), this.createDocumentSelectionPresenter());
   }

   private DocumentUploadDependencies createUploadDependencies() {
      return new DocumentUploadDependencies(this.createDocumentCaptureRepository(), this.createDocumentTypeSelectionMapper());
   }

   /**
    * Gets its demonym provider by a direct module call, not through the demonymProvider field.
    */
   private IdEducationalViewDataMapper createCountryViewMapper() {
      return new IdEducationalViewDataMapper(CountryHelperModule_ProvidesDemonymProviderFactory.providesDemonymProvider(this.countryHelperModule));
   }

   /**
    * Reads the capture configuration from the capture module on each call, just as
    * createDocumentCaptureCoreSession does.
    */
   private IdScanConfigurationMapper createScanViewDataMapper() {
      return new IdScanConfigurationMapper(new DocumentTypeEntityToViewDataMapper(), ProvideDocumentCaptureConfigurationFactory.provideDocumentCaptureConfiguration(this.documentCaptureModule));
   }

   /**
    * Builds a ScanConfigurationRepository from the remote session source, the cached resource
    * configuration store and requirement id, a data-to-entity and an entity-to-data document type
    * mapper, and the error mapper.
    */
   private ScanConfigurationRepository createDocumentRepository() {
      return new ScanConfigurationRepository(this.createRemoteSessionDataSource(), this.resourceConfigurationDataStore.get(), this.requirementId.get(), this.createDocumentTypeDataMapper(), new DocumentTypeEntityToDataMapper(), this.createRemoteExceptionMapper());
   }

   /**
    * Builds a three-entry map from ViewModel class to provider; the raw casts let typed providers
    * fit Provider<ViewModel>. The PageScanReviewViewModel entry comes from a new
    * ScanResultFactory.create() call on each build, and a class that is not among the three keys
    * has no entry.
    */
   private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelFactories() {
      return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(3).put(IdScanViewModel.class, (Provider) this.documentScanViewModel).put(PageScanReviewViewModel.class, (Provider) ScanResultFactory.create()).put(VerifyYourDetailsViewModel.class, (Provider) this.verifyDetailsViewModel).build();
   }

   private MimeTypeProvider createMimeTypeProvider() {
      return new MimeTypeProvider(this.context.get());
   }

   /**
    * The multipart factory takes the cached context and a MIME type provider built over that same
    * context.
    */
   private MultiPartBodyFactory createMultiPartBodyFactory() {
      return new MultiPartBodyFactory(this.context.get(), this.createMimeTypeProvider());
   }

   /**
    * New document data mapper per call, composed of a request entity mapper and a document type
    * mapper.
    */
   private DocumentDataMapper createDocumentPageMapper() {
      return new DocumentDataMapper(new DocumentRequestEntityMapper(), new DocumentTypeEntityToDataMapper());
   }

   /**
    * Parses errors with the remote-module gson, not remoteGson.
    */
   private RemoteExceptionToEntityMapper createRemoteExceptionMapper() {
      return new RemoteExceptionToEntityMapper(this.gson.get());
   }

   /**
    * Called by four of the five inject helpers (all but the base activity one), so each injected
    * screen receives its own provider wrapping a fresh map.
    */
   private SavedStateHandleHolderViewModelFactoryProvider createViewModelFactoryProvider() {
      return new SavedStateHandleHolderViewModelFactoryProvider(this.createViewModelFactories());
   }

   /**
    * Wraps a new data-to-entity document type mapper; only createDocumentRepository uses it.
    */
   private DocumentEntityMapper createDocumentTypeDataMapper() {
      return new DocumentEntityMapper(new DocumentTypeDataToEntityMapper());
   }

   /**
    * Modules are stored before initialize runs. initialize works from its parameters, and the
    * create methods later read the stored fields.
    */
   private DaggerDocumentCaptureComponent(DocumentCaptureModule documentCaptureModule, MrtdCoreModule mrtdCoreModule, RemoteModule remoteModule, ResourceConfigurationModule resourceConfigurationModule, ApiModule apiModule, CommonModule commonModule, CountryHelperModule countryHelperModule) {
      this.countryHelperModule = countryHelperModule;
      this.documentCaptureModule = documentCaptureModule;
      this.remoteModule = remoteModule;
      this.commonModule = commonModule;
      this.initialize(documentCaptureModule, mrtdCoreModule, remoteModule, resourceConfigurationModule, apiModule, commonModule, countryHelperModule);
   }

   /**
    * Order matters: each factory captures the provider objects it receives at the moment it is
    * created, so a field must be assigned before a later line passes it in. Moving the
    * serviceLocation line below apiServiceFactory, for example, would hand that factory a null
    * provider.
    */
   private void initialize(DocumentCaptureModule documentCaptureModule, MrtdCoreModule mrtdCoreModule, RemoteModule remoteModule, ResourceConfigurationModule resourceConfigurationModule, ApiModule apiModule, CommonModule commonModule, CountryHelperModule countryHelperModule) {
      // DoubleCheck makes get() build the value at most once and return that same instance
      // afterwards; lines without it delegate straight to their factory on each get().
      this.context = DoubleCheck.provider(CommonModule_ApplicationContextFactory.create(commonModule));
      this.localisedCountriesProvider = DoubleCheck.provider(CountryHelperModule_ProvidesLocalisedCountriesProviderFactory.create(countryHelperModule));
      this.session = DoubleCheck.provider(RemoteModule_ProvidesSessionFactory.create(remoteModule));
      this.serviceLocation = RemoteModule_ProvidesServiceLocationFactory.create(remoteModule);
      this.apiServiceFactory = ApiServiceFactory_Factory.create(this.serviceLocation);
      this.okHttpClient = DoubleCheck.provider(RemoteModule_ProvidesOkHttpClientFactory.create(remoteModule, this.apiServiceFactory));
      this.gsonBuilder = DoubleCheck.provider(RemoteModule_ProvidesGsonBuilderFactory.create(remoteModule, this.apiServiceFactory));
      // The API module combines the cached Gson builder with the serializer instance to produce
      // the document API's Gson.
      this.remoteGson = DoubleCheck.provider(ProvideGsonFactory.create(apiModule, this.gsonBuilder, MrzSerializerFactory.getInstance()));
      this.remoteDataSource = DoubleCheck.provider(ProvideDocumentApiFactory.create(apiModule, this.apiServiceFactory, this.okHttpClient, this.remoteGson));
      this.configurationPreferences = DoubleCheck.provider(ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory.create(resourceConfigurationModule));
      // The requirement id and gson are assigned before the cache factory below, which takes both
      // along with the configuration preferences.
      this.requirementId = DoubleCheck.provider(ResourceConfigurationModule_ProvidesRequirementIdFactory.create(resourceConfigurationModule));
      this.gson = DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(remoteModule, this.apiServiceFactory));
      this.resourceConfigurationCache = ResourceConfigurationCacheDataStore_Factory.create(this.configurationPreferences, this.requirementId, this.gson);
      // Caching here fixes one resource configuration store for the component's lifetime, which
      // every ScanConfigurationRepository then shares.
      this.resourceConfigurationDataStore = DoubleCheck.provider(ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory.create(resourceConfigurationModule, this.resourceConfigurationCache));
      // Built bottom-up from preferences to SessionStatus, with each step taking the provider
      // assigned just before it.
      this.sessionStatusPreferences = CommonModule_SessionStatusPreferencesFactory.create(commonModule);
      this.sessionStatusRepositoryImpl = SessionStatusRepositoryImpl_Factory.create(this.sessionStatusPreferences);
      this.sessionStatusRepository = CommonModule_SessionStatusRepositoryFactory.create(commonModule, this.sessionStatusRepositoryImpl);
      this.sessionStatus = SessionStatus_Factory.create(this.sessionStatusRepository);
      this.demonymProvider = CountryHelperModule_ProvidesDemonymProviderFactory.create(countryHelperModule);
      // Takes its demonym provider from the field above, unlike createCountryCodeHelper, which
      // calls the module directly.
      this.countryCodeHelper = CountryHelperModule_ProvidesCountryCodeHelperFactory.create(countryHelperModule, this.demonymProvider);
      this.scanViewModelDependencies = DocumentTypeMapperFactory.create(DocumentTypeViewDataToEntityMapper_Factory.create(), this.countryCodeHelper);
      // NFC chain: the adapter comes from the MRTD module and the shared context provider, feeds
      // the NFC state repository, which in turn feeds the eligibility checker.
      this.nfcAdapter = MrtdCoreModule_ProvideNfcAdapterFactory.create(mrtdCoreModule, this.context);
      this.nfcStateRepository = NfcStateRepository_Factory.create(this.nfcAdapter);
      this.nfcViewModel = ProvideNfcStateFactory.create(this.nfcStateRepository);
      // The scan view model factory takes five inputs; the state and helper factories are created
      // inline and not kept in fields.
      this.documentScanViewModel = ScanPresenterFactory.create(this.sessionStatus, ScanStateFactory.create(), ScanHelperFactory.create(), this.scanViewModelDependencies, this.nfcViewModel);
      this.verifyDetailsViewModel = VerifyPresenter_Factory.create(VerifyViewModel_Factory.create());
      // Depends only on the capture module, so no other provider in this method needs it first.
      this.dependencies = DoubleCheck.provider(ProvideScanPresenterFactory.create(documentCaptureModule));
   }

   /**
    * Gives the activity a newly assembled core session; each call builds another full graph.
    */
   private BaseDocumentCaptureActivity injectCaptureSession(BaseDocumentCaptureActivity instance) {
      CoreSessionMembersInjector.injectCoreSession(instance, this.createDocumentCaptureCoreSession());
      return instance;
   }

   private IdDocumentCaptureActivity injectCaptureActivity(IdDocumentCaptureActivity instance) {
      IdDocumentCaptureActivityMembersInjector.injectViewModelFactoryProvider(instance, this.createViewModelFactoryProvider());
      return instance;
   }

   /**
    * Two members are injected in sequence. The scan helper comes from a DoubleCheck provider, so
    * only the first scan fragment injection creates it.
    */
   private DocumentScanFragment injectScanFragment(DocumentScanFragment instance) {
      DocumentScanFragmentMembersInjector.injectViewModelFactoryProvider(instance, this.createViewModelFactoryProvider());
      DocumentScanFragmentMembersInjector.injectScanHelper(instance, this.dependencies.get());
      return instance;
   }

   /**
    * The page review fragment receives three members: a view model factory provider, a
    * SessionStatus built by direct calls, and a new PageReviewHelper over the cached context.
    */
   private DocumentPageReviewFragment injectPageReviewFragment(DocumentPageReviewFragment instance) {
      DocumentPageReviewFragmentMembersInjector.injectViewModelFactoryProvider(instance, this.createViewModelFactoryProvider());
      DocumentPageReviewFragmentMembersInjector.injectSessionStatus(instance, this.createSessionStatus());
      DocumentPageReviewFragmentMembersInjector.injectPageReviewHelper(instance, this.createPageReviewHelper());
      return instance;
   }

   private VerifyYourDetailsFragment injectVerifyDetailsFragment(VerifyYourDetailsFragment instance) {
      VerifyYourDetailsFragment_MembersInjector.injectViewModelFactoryProvider(instance, this.createViewModelFactoryProvider());
      return instance;
   }

   /**
    * Each public inject overload delegates to a private helper and ignores the returned instance;
    * the result is the members set on the object passed in.
    */
   @Override
   public void inject(BaseDocumentCaptureActivity instance) {
      this.injectCaptureSession(instance);
   }

   @Override
   public void inject(IdDocumentCaptureActivity instance) {
      this.injectCaptureActivity(instance);
   }

   @Override
   public void inject(DocumentScanFragment instance) {
      this.injectScanFragment(instance);
   }

   @Override
   public void inject(DocumentPageReviewFragment instance) {
      this.injectPageReviewFragment(instance);
   }

   @Override
   public void inject(VerifyYourDetailsFragment instance) {
      this.injectVerifyDetailsFragment(instance);
   }

   /**
    * Collects modules before construction. Only five have setters; build fills in the MRTD and API
    * modules itself.
    */
   public static final class Builder {
      private DocumentCaptureModule documentCaptureModule;
      private MrtdCoreModule mrtdCoreModule;
      private RemoteModule remoteModule;
      private ResourceConfigurationModule resourceConfigurationModule;
      private ApiModule apiModule;
      private CommonModule commonModule;
      private CountryHelperModule countryHelperModule;

      /**
       * Each setter rejects null with a NullPointerException from Preconditions.checkNotNull and
       * returns this for chaining; calling it again replaces the earlier module.
       */
      public DaggerDocumentCaptureComponent.Builder setDocumentCaptureDependencies(DocumentCaptureModule module) {
         this.documentCaptureModule = Preconditions.<DocumentCaptureModule>checkNotNull(module);
         return this;
      }

      public DaggerDocumentCaptureComponent.Builder setRemoteModule(RemoteModule module) {
         this.remoteModule = Preconditions.<RemoteModule>checkNotNull(module);
         return this;
      }

      public DaggerDocumentCaptureComponent.Builder setResourceConfigurationModule(ResourceConfigurationModule module) {
         this.resourceConfigurationModule = Preconditions.<ResourceConfigurationModule>checkNotNull(module);
         return this;
      }

      public DaggerDocumentCaptureComponent.Builder setCommonModule(CommonModule module) {
         this.commonModule = Preconditions.<CommonModule>checkNotNull(module);
         return this;
      }

      public DaggerDocumentCaptureComponent.Builder setCountryHelperModule(CountryHelperModule module) {
         this.countryHelperModule = Preconditions.<CountryHelperModule>checkNotNull(module);
         return this;
      }

      /**
       * Checks run in a fixed order, and checkBuilderRequirement throws IllegalStateException for
       * an unset module. The first missing one among the capture, remote, resource configuration,
       * common and country helper modules is therefore the one reported.
       */
      public DocumentCaptureComponent build() {
         Preconditions.<DocumentCaptureModule>checkBuilderRequirement(this.documentCaptureModule, DocumentCaptureModule.class);
         // The Builder has no setter for the MRTD module, so this branch always creates a default
         // instance; the same holds for the API module below.
         if (this.mrtdCoreModule == null) {
            this.mrtdCoreModule = new MrtdCoreModule();
         }

         Preconditions.<RemoteModule>checkBuilderRequirement(this.remoteModule, RemoteModule.class);
         Preconditions.<ResourceConfigurationModule>checkBuilderRequirement(this.resourceConfigurationModule, ResourceConfigurationModule.class);
         if (this.apiModule == null) {
            this.apiModule = new ApiModule();
         }

         Preconditions.<CommonModule>checkBuilderRequirement(this.commonModule, CommonModule.class);
         Preconditions.<CountryHelperModule>checkBuilderRequirement(this.countryHelperModule, CountryHelperModule.class);
         // Each build call creates a separate component with its own DoubleCheck providers, so
         // cached objects are shared within one component only.
         return new DaggerDocumentCaptureComponent(this.documentCaptureModule, this.mrtdCoreModule, this.remoteModule, this.resourceConfigurationModule, this.apiModule, this.commonModule, this.countryHelperModule);
      }

      /**
       * Private so instances come only from DaggerDocumentCaptureComponent.builder().
       */
      private Builder() {
      }
   }
}
