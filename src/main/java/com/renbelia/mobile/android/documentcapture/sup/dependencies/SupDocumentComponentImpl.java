/*
 * Hand-wired dependency graph for the supplementary document capture flow. The Builder collects
 * five modules, the constructor keeps two of them, and initialize turns the modules into provider
 * chains. It wraps the long-lived ones (context, session, HTTP client, Gson, API, configuration
 * store, ViewModelFactory) in DoubleCheck so each is created once per component. The private
 * create methods assemble repositories, remotes, mappers and dependency bundles afresh on every
 * call, reading the cached providers for shared pieces. The public inject methods hand each target
 * to a helper that sets its fields, so the component must be built before any injection.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.renbelia.mobile.android.commonui.di.viewmodel.SavedStateHandleHolderViewModelFactoryProvider;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory_Factory;
import com.renbelia.mobile.android.documentcapture.data.DocumentTypeEntityToDataMapper;
import com.renbelia.mobile.android.documentcapture.di.DocumentCaptureCoreSession;
import com.renbelia.mobile.android.documentcapture.di.IDocumentScanDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.di.IDocumentSelectionDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.di.IDocumentUploadDependenciesProvider;
import com.renbelia.mobile.android.documentcapture.supplementary.data.DocumentUploadRepository;
import com.renbelia.mobile.android.documentcapture.supplementary.data.DocumentUploadRequestMapper;
import com.renbelia.mobile.android.documentcapture.supplementary.data.ScanConfigurationEntityMapper;
import com.renbelia.mobile.android.documentcapture.supplementary.data.ScanConfigurationRepository;
import com.renbelia.mobile.android.documentcapture.sup.data.remote.FileUploadRemote;
import com.renbelia.mobile.android.documentcapture.supplementary.data.remote.SupplementaryDocumentsApi;
import com.renbelia.mobile.android.documentcapture.sup.data.remote.SupplementaryRemote;
import com.renbelia.mobile.android.documentcapture.sup.context.ContextComponent;
import com.renbelia.mobile.android.documentcapture.sup.context.ContextComponentFactory;
import com.renbelia.mobile.android.documentcapture.sup.view.SupDocumentCaptureActivity;
import com.renbelia.mobile.android.documentcapture.sup.view.review.DocumentReviewFragment;
import com.renbelia.mobile.android.documentcapture.sup.view.review.DocumentReviewFragmentMembersInjector;
import com.renbelia.mobile.android.documentcapture.sup.view.review.DocumentReviewViewModel;
import com.renbelia.mobile.android.documentcapture.sup.view.review.DocumentReviewViewModelFactory;
import com.renbelia.mobile.android.documentcapture.sup.view.review.pdf.MimeTypeExporter;
import com.renbelia.mobile.android.documentcapture.sup.view.review.pdf.MimeTypeExporterFactory;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.AutomationCaptureLauncherImpl;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.DocumentGuidelinesFragment;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.DocumentGuidelinesFragmentMembersInjector;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.DocumentGuidelinesPresenterFactory;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.IntentScanChooser;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.ScanFragmentNavigator;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentFileProvider;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentScanConfigurationMapper;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentScanNavigatorProvider;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.SupDocumentScanViewModel;
import com.renbelia.mobile.android.documentcapture.id.view.documenttype.DocumentSelectionMapper;
import com.renbelia.mobile.android.documentcapture.sup.view.selection.SupScanConfigToEducationalViewDataMapper;
import com.renbelia.mobile.android.documentcapture.sup.view.upload.ScanViewDataToEntityMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CaptureObjectiveTypeEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.CountryEntityToViewDataMapper;
import com.renbelia.mobile.android.documentcapture.view.selection.DocumentTypeViewDataToEntityMapper;
import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.remote.ApiServiceFactory_Factory;
import com.renbelia.mobile.android.remote.MimeTypeProvider;
import com.renbelia.mobile.android.remote.MimeTypeProvider_Factory;
import com.renbelia.mobile.android.remote.MultiPartBodyFactory;
import com.renbelia.mobile.android.remote.ServiceLocation;
import com.renbelia.mobile.android.remote.di.RemoteModule;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesDeviceMetadataFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesGsonFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesOkHttpClientFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesServiceLocationFactory;
import com.renbelia.mobile.android.remote.di.RemoteModule_ProvidesSessionFactory;
import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.remote.model.Session;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_ApplicationContextFactory;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.data.cache.ResourceConfigurationCacheDataStore_Factory;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.core.di.ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.CountryHelperModule_ProvidesLocalisedCountriesProviderFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesRequirementIdFactory;
import com.renbelia.mobile.android.yotisdkcore.core.di.ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory;
import com.renbelia.mobile.android.yotisdkcore.core.view.localisation.LocalisedCountriesProvider;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view.DocumentTypeEntityToViewDataMapper;

import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SupDocumentComponentImpl implements SupDocumentComponent {
  /**
   * Only these two modules are kept as fields because the create methods still call into them
   * after construction; the other three are used only inside initialize.
   */
  private final DocumentCaptureModule supModule;
  private final RemoteModule remoteModule;

  /**
   * Every provider field is assigned once in initialize and never changed afterwards; until
   * initialize runs they are null.
   */
  private Provider<Context> contextProvider;
  private Provider<LocalisedCountriesProvider> localisedCountriesProvider;
  private Provider<Session> sessionProvider;
  private Provider<ServiceLocation> serviceLocationProvider;
  private Provider<ApiServiceFactory> apiServiceFactoryProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Gson> gsonProvider;
  private Provider<SupplementaryDocumentsApi> supplementaryDocumentsApiProvider;
  private Provider<String> requirementIdProvider;
  private Provider<SharedPreferences> configurationPreferencesProvider;
  private Provider<ResourceConfigurationCacheDataStore> resourceConfigurationCacheDataStoreProvider;
  private Provider<IResourceConfigurationCacheDataStore> resourceConfigurationDataStoreProvider;
  private Provider<ContextComponent> scanDataSourceProvider;
  private Provider<SupDocumentScanViewModel> scanViewModelProvider;
  private Provider<MimeTypeProvider> mimeTypeProviderProvider;
  private Provider<MimeTypeExporter> reviewDataSourceProvider;
  private Provider<DocumentReviewViewModel> reviewViewModelProvider;
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelClassMapProvider;
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only way to obtain a component: set all five modules on the returned Builder, then call build.
   */
  public static Builder create() {
    return new Builder();
  }

  private SupDocumentComponentImpl(DocumentCaptureModule supModule, CommonModule commonModule,
      RemoteModule remoteModule, ResourceConfigurationModule resourceConfigurationModule,
      CountryHelperModule countryHelperModule) {
    this.supModule = supModule;
    this.remoteModule = remoteModule;
    // initialize must run here, before any inject or create method, because those methods read the
    // provider fields it assigns.
    initialize(supModule, commonModule, remoteModule, resourceConfigurationModule, countryHelperModule);
  }

  /**
   * Uses the shared localised countries provider but a new DocumentTypeEntityToViewDataMapper on
   * each call.
   */
  private CountryEntityToViewDataMapper createCountryMapper() {
    return new CountryEntityToViewDataMapper(localisedCountriesProvider.get(), new DocumentTypeEntityToViewDataMapper());
  }

  /**
   * Builds a new DocumentCaptureCoreSession from the application context, three freshly built
   * dependency bundles and the configuration the module reports; this runs once per
   * injectDocumentCapture.
   */
  private DocumentCaptureCoreSession createCoreSession() {
    return new DocumentCaptureCoreSession(contextProvider.get(), createSelectionDependencies(), createScanDependencies(), createUploadDependencies(), DocumentCaptureConfigurationFactory.proxyProvideDocumentCaptureConfiguration(supModule));
  }

  /**
   * Calls the static provider method directly, so each call yields a navigator backed by a new
   * IntentScanChooser and a new launcher.
   */
  private ScanFragmentNavigator createScanPresenter() {
    return DocumentScanPresenterFactory.provideDocumentScanPresenter(supModule, createScanFileProvider(), new AutomationCaptureLauncherImpl());
  }

  /**
   * Each of these three bundle methods passes freshly built parts to a static module method, so no
   * bundle is shared between core sessions.
   */
  private IDocumentScanDependenciesProvider createScanDependencies() {
    return DocumentScanDependenciesProviderFactory.proxyProvideDocumentScanDependencies(supModule, createScanDataSource());
  }

  private IDocumentSelectionDependenciesProvider createSelectionDependencies() {
    return DocumentSelectionDependenciesProviderFactory.proxyProvideDocumentSelectionDependencies(supModule, createSelectionViewModel());
  }

  private IDocumentUploadDependenciesProvider createUploadDependencies() {
    return DocumentUploadDependenciesProviderFactory.proxyProvideDocumentUploadDependencies(supModule, createUploadRepository());
  }

  /**
   * Wraps a new SupDocumentFileProvider; createDocumentFileProvider makes a separate instance, so
   * the two share nothing through this component.
   */
  private IntentScanChooser createScanFileProvider() {
    return new IntentScanChooser(new SupDocumentFileProvider());
  }

  /**
   * Two-entry map from ViewModel class to its provider; the raw Provider casts let the typed
   * providers fit Provider<ViewModel>. The map is rebuilt on each call, but the providers inside
   * it are the shared fields.
   */
  private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap(
      ) {
    return MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(2).put(SupDocumentScanViewModel.class, (Provider) scanViewModelProvider).put(DocumentReviewViewModel.class, (Provider) reviewViewModelProvider).build();
  }

  private MimeTypeProvider createMimeTypeProvider() {
    return new MimeTypeProvider(contextProvider.get());
  }

  /**
   * Builds its own MimeTypeProvider rather than reading mimeTypeProviderProvider, so the upload
   * path and the review view model use different instances.
   */
  private MultiPartBodyFactory createMultiPartBodyFactory() {
    return new MultiPartBodyFactory(contextProvider.get(), createMimeTypeProvider());
  }

  /**
   * Scan bundle: a navigator provider, a repository that loads scan configuration through
   * FileUploadRemote, and a mapper for the results.
   */
  private ScanDependenciesProvider createScanDataSource() {
    return new ScanDependenciesProvider(new SupDocumentScanNavigatorProvider(), createDocumentTypeRepository(), createScanDocumentTypeMapper());
  }

  /**
   * Upload bundle: the DocumentUploadRepository that sends data through SupplementaryRemote, plus
   * the mapper that turns scan view data into entities.
   */
  private DocumentUploadDependenciesProvider createUploadRepository() {
    return new DocumentUploadDependenciesProvider(createReviewRemote(), createDocumentFileProvider());
  }

  /**
   * Reads the memoized Gson, so error bodies are parsed with the same instance the API uses.
   */
  private RemoteExceptionToEntityMapper createRemoteExceptionMapper() {
    return new RemoteExceptionToEntityMapper(gsonProvider.get());
  }

  /**
   * Wraps a newly built view-model map; unlike the guidelines fragment, which shares one
   * ViewModelFactory, the review fragment gets a new holder on each injection.
   */
  private SavedStateHandleHolderViewModelFactoryProvider getSavedStateHandleHolderViewModelFactoryProvider() {
    return new SavedStateHandleHolderViewModelFactoryProvider(createViewModelMap());
  }

  private DocumentSelectionMapper createReviewMapper() {
    return new DocumentSelectionMapper(createCountryMapper(), new DocumentTypeEntityToViewDataMapper(), new CaptureObjectiveTypeEntityToViewDataMapper());
  }

  private DocumentUploadRequestMapper createDocumentTypeDataMapper() {
    return new DocumentUploadRequestMapper(new DocumentTypeEntityToDataMapper());
  }

  /**
   * Combines the remote, the memoized resource configuration store, a request mapper and the
   * exception mapper; every repository built here shares the same configuration store.
   */
  private DocumentUploadRepository createReviewRemote() {
    return new DocumentUploadRepository(createSupplementaryRemote(), resourceConfigurationDataStoreProvider.get(), createDocumentTypeDataMapper(), createRemoteExceptionMapper());
  }

  private ScanConfigurationEntityMapper createDocumentTypeEntityMapper() {
    return new ScanConfigurationEntityMapper(new DocumentTypeDataToEntityMapper());
  }

  private SupDocumentScanConfigurationMapper createScanDocumentTypeMapper() {
    return new SupDocumentScanConfigurationMapper(new DocumentTypeEntityToViewDataMapper());
  }

  private SupScanConfigToEducationalViewDataMapper createCountrySelectionMapper() {
    return new SupScanConfigToEducationalViewDataMapper(localisedCountriesProvider.get());
  }

  /**
   * requirementIdProvider is memoized, so every repository built here sees the same requirement id
   * for the life of the component.
   */
  private ScanConfigurationRepository createDocumentTypeRepository() {
    return new ScanConfigurationRepository(createFileUploadRemote(), requirementIdProvider.get(), createDocumentTypeEntityMapper(), new DocumentTypeEntityToDataMapper(), createRemoteExceptionMapper());
  }

  /**
   * Device metadata comes from a direct module call rather than a provider, so it is fetched again
   * each time a remote is built.
   */
  private FileUploadRemote createFileUploadRemote() {
    return new FileUploadRemote(sessionProvider.get(), supplementaryDocumentsApiProvider.get(), RemoteModule_ProvidesDeviceMetadataFactory.providesDeviceMetadata(remoteModule));
  }

  private SupplementaryRemote createSupplementaryRemote() {
    // Uses the same session and API as FileUploadRemote, plus a multipart body factory and MIME
    // helper for sending files; both helpers are new on each call.
    return new SupplementaryRemote(sessionProvider.get(), supplementaryDocumentsApiProvider.get(), createMultiPartBodyFactory(), createMimeTypeProvider(), RemoteModule_ProvidesDeviceMetadataFactory.providesDeviceMetadata(remoteModule));
  }

  private ScanViewDataToEntityMapper createDocumentFileProvider() {
    return new ScanViewDataToEntityMapper(new DocumentTypeViewDataToEntityMapper(), new SupDocumentFileProvider());
  }

  private SelectionDependenciesProvider createSelectionViewModel() {
    return new SelectionDependenciesProvider(createReviewMapper(), createCountrySelectionMapper());
  }

  /**
   * Order matters: each factory captures the provider field as it stands when it is created, so a
   * provider must be assigned before a later line passes it on. For example,
   * apiServiceFactoryProvider has to exist before the OkHttpClient, Gson and API providers that
   * take it.
   */
  private void initialize(final DocumentCaptureModule supModuleParam,
      final CommonModule commonModuleParam, final RemoteModule remoteModuleParam,
      final ResourceConfigurationModule resourceConfigurationModuleParam,
      final CountryHelperModule countryHelperModuleParam) {
    this.contextProvider = DoubleCheck.provider(CommonModule_ApplicationContextFactory.create(commonModuleParam));
    this.localisedCountriesProvider = DoubleCheck.provider(CountryHelperModule_ProvidesLocalisedCountriesProviderFactory.create(countryHelperModuleParam));
    this.sessionProvider = DoubleCheck.provider(RemoteModule_ProvidesSessionFactory.create(remoteModuleParam));
    // The service location and the ApiServiceFactory are not wrapped in DoubleCheck, so this
    // component does not cache them; caching happens only in the memoized providers built on top
    // of them.
    this.serviceLocationProvider = RemoteModule_ProvidesServiceLocationFactory.create(remoteModuleParam);
    this.apiServiceFactoryProvider = ApiServiceFactory_Factory.create(serviceLocationProvider);
    // OkHttpClient and Gson are each memoized, so every API call and all error mapping in this
    // component share one client and one Gson.
    this.okHttpClientProvider = DoubleCheck.provider(RemoteModule_ProvidesOkHttpClientFactory.create(remoteModuleParam, apiServiceFactoryProvider));
    this.gsonProvider = DoubleCheck.provider(RemoteModule_ProvidesGsonFactory.create(remoteModuleParam, apiServiceFactoryProvider));
    // Built once from the shared factory, client and Gson, then reused by both remotes.
    this.supplementaryDocumentsApiProvider = DoubleCheck.provider(SupplementaryDocumentsApi_Factory.create(apiServiceFactoryProvider, okHttpClientProvider, gsonProvider));
    this.requirementIdProvider = DoubleCheck.provider(ResourceConfigurationModule_ProvidesRequirementIdFactory.create(resourceConfigurationModuleParam));
    this.configurationPreferencesProvider = DoubleCheck.provider(ConfigurationPreferencesModule_ProvidesConfigurationPreferences$yoti_sdk_core_productionReleaseFactory.create(resourceConfigurationModuleParam));
    // The cache data store is not memoized itself; consumers read the memoized module-provided
    // store built from it on the next line.
    this.resourceConfigurationCacheDataStoreProvider = ResourceConfigurationCacheDataStore_Factory.create(configurationPreferencesProvider, requirementIdProvider, gsonProvider);
    this.resourceConfigurationDataStoreProvider = DoubleCheck.provider(ResourceConfigurationModule_ProvidesResourceConfigurationDataStoreFactory.create(resourceConfigurationModuleParam, resourceConfigurationCacheDataStoreProvider));
    // These providers and the two ViewModel providers are not wrapped in DoubleCheck, so this
    // component does not cache what they return.
    this.scanDataSourceProvider = ContextComponentFactory.create(contextProvider);
    this.scanViewModelProvider = DocumentGuidelinesPresenterFactory.create(scanDataSourceProvider);
    this.mimeTypeProviderProvider = MimeTypeProvider_Factory.create(contextProvider);
    this.reviewDataSourceProvider = MimeTypeExporterFactory.create(contextProvider, mimeTypeProviderProvider);
    this.reviewViewModelProvider = DocumentReviewViewModelFactory.create(reviewDataSourceProvider);
    // Holds providers rather than instances, so no ViewModel is built when the map is assembled;
    // only these two classes are registered.
    this.viewModelClassMapProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(SupDocumentScanViewModel.class, (Provider) scanViewModelProvider).put(DocumentReviewViewModel.class, (Provider) reviewViewModelProvider).build();
    // One ViewModelFactory per component, shared by every guidelines fragment injection.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(viewModelClassMapProvider));
  }

  /**
   * Stores a newly built core session in the holder, then returns the holder for chaining.
   */
  private CoreSessionHolder injectCoreSession(CoreSessionHolder instance) {
    CoreSessionMembersInjector.injectCoreSession(instance, createCoreSession());
    return instance;
  }

  private DocumentReviewFragment injectReviewFragment2(DocumentReviewFragment instance) {
    DocumentReviewFragmentMembersInjector.injectViewModelFactoryProvider(instance, getSavedStateHandleHolderViewModelFactoryProvider());
    return instance;
  }

  /**
   * The guidelines fragment gets the shared ViewModelFactory but a new scan navigator on each
   * injection.
   */
  private DocumentGuidelinesFragment injectGuidelinesFragment2(DocumentGuidelinesFragment instance) {
    DocumentGuidelinesFragmentMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    DocumentGuidelinesFragmentMembersInjector.injectScanNavigator(instance, createScanPresenter());
    return instance;
  }

  @Override
  public void injectDocumentCapture(CoreSessionHolder sUP) {
    injectCoreSession(sUP);
  }

  /**
   * Does nothing: the activity receives no members from this component.
   */
  @Override
  public void injectActivity(SupDocumentCaptureActivity supDocumentCaptureActivity) {
  }

  @Override
  public void injectReviewFragment(DocumentReviewFragment documentReviewFragment) {
    injectReviewFragment2(documentReviewFragment);
  }

  @Override
  public void injectGuidelinesFragment(DocumentGuidelinesFragment documentGuidelinesFragment) {
    injectGuidelinesFragment2(documentGuidelinesFragment);
  }

  /**
   * Collects the five modules. Every setter rejects null at once with a NullPointerException, and
   * calling a setter again replaces the earlier value.
   */
  public static final class Builder {
    private DocumentCaptureModule supModule;

    private CommonModule commonModule;

    private RemoteModule remoteModule;

    private ResourceConfigurationModule resourceConfigurationModule;

    private CountryHelperModule countryHelperModule;

    private Builder() {
    }

    public Builder supModule(DocumentCaptureModule supModule) {
      this.supModule = Preconditions.checkNotNull(supModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder remoteModule(RemoteModule remoteModule) {
      this.remoteModule = Preconditions.checkNotNull(remoteModule);
      return this;
    }

    public Builder resourceConfigurationModule(
        ResourceConfigurationModule resourceConfigurationModule) {
      this.resourceConfigurationModule = Preconditions.checkNotNull(resourceConfigurationModule);
      return this;
    }

    public Builder countryHelperModule(CountryHelperModule countryHelperModule) {
      this.countryHelperModule = Preconditions.checkNotNull(countryHelperModule);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the module class if its
     * setter was skipped. Because the constructor is private and only called here, a component is
     * never built with a missing module.
     */
    public SupDocumentComponent build() {
      Preconditions.checkBuilderRequirement(supModule, DocumentCaptureModule.class);
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      Preconditions.checkBuilderRequirement(remoteModule, RemoteModule.class);
      Preconditions.checkBuilderRequirement(resourceConfigurationModule, ResourceConfigurationModule.class);
      Preconditions.checkBuilderRequirement(countryHelperModule, CountryHelperModule.class);
      return new SupDocumentComponentImpl(supModule, commonModule, remoteModule, resourceConfigurationModule, countryHelperModule);
    }
  }
}
