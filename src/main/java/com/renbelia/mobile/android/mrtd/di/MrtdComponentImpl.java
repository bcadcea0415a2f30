/*
 * Wires the NFC capture screens: the constructor builds a provider graph from three modules once,
 * and the inject methods use it to fill the capture activity and four fragments. The application
 * context flows through the NFC adapter and state repository to the enabled-state interactor,
 * while the capture module's credential flows through the authenticator, reader producer and
 * platform controller to the start, read-events and stop use cases; all of these feed
 * MrtdScanViewModel. DoubleCheck makes the context, credential, platform controller and view model
 * factory single per component, and other providers build anew on each request. Instances come
 * only from the Builder.
 */
package com.renbelia.mobile.android.mrtd.di;

import android.content.Context;
import android.nfc.NfcAdapter;

import androidx.lifecycle.ViewModel;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;
import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory_Factory;
import com.renbelia.mobile.android.mrtd.data.MrtdControllerFactory_Factory;
import com.renbelia.mobile.android.mrtd.data.MrtdReaderFactory_Factory;
import com.renbelia.mobile.android.mrtd.data.MrtdReaderProducer;
import com.renbelia.mobile.android.mrtd.data.MrtdReaderProducer_Factory;
import com.renbelia.mobile.android.mrtd.data.NfcEventMapper_Factory;
import com.renbelia.mobile.android.mrtd.data.NfcPlatformController;
import com.renbelia.mobile.android.mrtd.data.NfcPlatformController_Factory;
import com.renbelia.mobile.android.mrtd.data.NfcStateRepository;
import com.renbelia.mobile.android.mrtd.data.NfcStateRepository_Factory;
import com.renbelia.mobile.android.mrtd.data.ReaderQueueFactory_Factory;
import com.renbelia.mobile.android.mrtd.domain.INfcStateRepository;
import com.renbelia.mobile.android.mrtd.domain.NfcDisabledAction;
import com.renbelia.mobile.android.mrtd.domain.NfcEnabledAction;
import com.renbelia.mobile.android.mrtd.domain.MrtdErrorHandler_Factory;
import com.renbelia.mobile.android.mrtd.domain.MrtdGetReadEventsUseCase_Factory;
import com.renbelia.mobile.android.mrtd.domain.NfcEnabledInteractor_Factory;
import com.renbelia.mobile.android.mrtd.domain.NfcEventSource;
import com.renbelia.mobile.android.mrtd.domain.NfcStateChecker;
import com.renbelia.mobile.android.mrtd.domain.NfcStateUseCase;
import com.renbelia.mobile.android.mrtd.domain.NfcStartListeningUseCase_Factory;
import com.renbelia.mobile.android.mrtd.domain.NfcStopListeningUseCase_Factory;
import com.renbelia.mobile.android.mrtd.domain.model.BacCredential;
import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivity;
import com.renbelia.mobile.android.mrtd.view.MrtdCaptureActivityInjector;
import com.renbelia.mobile.android.mrtd.view.MrtdErrorFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdErrorFragmentInjector;
import com.renbelia.mobile.android.mrtd.view.MrtdGuidelinesFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdGuidelinesFragmentInjector;
import com.renbelia.mobile.android.mrtd.view.MrtdReadFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdReadFragmentInjector;
import com.renbelia.mobile.android.mrtd.view.MrtdScanFragment;
import com.renbelia.mobile.android.mrtd.view.MrtdScanFragmentInjector;
import com.renbelia.mobile.android.mrtd.view.MrtdScanViewModel;
import com.renbelia.mobile.android.mrtd.view.MrtdScanViewModel_Factory;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule;
import com.renbelia.mobile.android.yotidocs.common.di.CommonModule_ApplicationContextFactory;
import com.renbelia.mobile.mpp.mrtddump.auth.MrtdAuthentication;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class MrtdComponentImpl implements MrtdComponent {
  /**
   * Kept so broadcastManager() can call the module directly at injection time, outside the
   * provider graph.
   */
  private final MrtdCaptureModule captureModule;

  /**
   * The provider fields are set only in initialize, which the constructor calls, so they are
   * non-null once construction completes.
   */
  private Provider<Context> contextProvider;

  private Provider<NfcAdapter> nfcAdapterProvider;

  private Provider<NfcStateRepository> nfcStateRepositoryProvider;

  private Provider<INfcStateRepository> iNfcStateRepositoryProvider;

  private Provider<NfcStateChecker> nfcEnabledInteractorProvider;

  private Provider<BacCredential> provideAuthDataProvider;

  private Provider<MrtdAuthentication> provideAuthenticatorProvider;

  private Provider<LocalBroadcastManager> provideBroadcastManagerProvider;

  private Provider<MrtdReaderProducer> mrtdReaderProducerProvider;

  private Provider<NfcPlatformController> nfcPlatformControllerProvider;

  private Provider<NfcEventSource> provideNfcControllerProvider;

  private Provider<NfcEnabledAction> nfcStartListeningUseCaseProvider;

  private Provider<NfcStateUseCase> mrtdGetReadEventsUseCaseProvider;

  private Provider<NfcDisabledAction> nfcStopListeningUseCaseProvider;

  private Provider<MrtdScanViewModel> mrtdScanViewModelProvider;

  /**
   * Maps view model classes to their providers; it holds exactly one entry, for MrtdScanViewModel.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Kept for nfcAdapter(), which asks the module directly instead of going through
   * nfcAdapterProvider.
   */
  private final MrtdCoreModule coreModule;

  private MrtdComponentImpl(MrtdCoreModule coreModuleParam, MrtdCaptureModule captureModuleParam,
      CommonModule commonModuleParam) {
    this.captureModule = captureModuleParam;
    this.coreModule = coreModuleParam;

    // The module fields are stored first; initialize reads only its parameters, but
    // broadcastManager() and nfcAdapter() later rely on these fields.
    initialize(coreModuleParam, captureModuleParam, commonModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order: each create call receives providers assigned on
   * earlier lines, so moving a line above the one that sets its input would pass null into a
   * factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(MrtdCoreModule coreModuleParam, MrtdCaptureModule captureModuleParam,
      final CommonModule commonModuleParam) {
    // DoubleCheck makes the application context a single value per component; the adapter and
    // broadcast manager providers ask for it on each call.
    this.contextProvider = DoubleCheck.provider(CommonModule_ApplicationContextFactory.create(commonModuleParam));
    this.nfcAdapterProvider = MrtdCoreModule_ProvideNfcAdapterFactory.create(coreModuleParam, contextProvider);
    this.nfcStateRepositoryProvider = NfcStateRepository_Factory.create(nfcAdapterProvider);
    this.iNfcStateRepositoryProvider = MrtdCoreModule_ProvideNfcRepositoryFactory.create(coreModuleParam, nfcStateRepositoryProvider);
    this.nfcEnabledInteractorProvider = NfcEnabledInteractor_Factory.create(iNfcStateRepositoryProvider);
    // The credential is memoized, so each authenticator built below receives the same
    // BacCredential even though the authenticator itself is rebuilt on every request.
    this.provideAuthDataProvider = DoubleCheck.provider(MrtdCaptureModule_ProvideAuthDataFactory.create(captureModuleParam));
    this.provideAuthenticatorProvider = MrtdCaptureModule_ProvideAuthenticatorFactory.create(captureModuleParam, provideAuthDataProvider);
    this.provideBroadcastManagerProvider = MrtdCaptureModule_ProvideBroadcastManagerFactory.create(captureModuleParam, contextProvider);
    // The reader queue, controller factory and reader factory come from the shared no-argument
    // factories, each returning a new object per get(), so every producer gets its own channel.
    this.mrtdReaderProducerProvider = MrtdReaderProducer_Factory.create(provideBroadcastManagerProvider, ReaderQueueFactory_Factory.create(), MrtdControllerFactory_Factory.create(), MrtdReaderFactory_Factory.create());
    // This DoubleCheck keeps one NfcPlatformController per component; the start, read-events and
    // stop use cases below all reach it through provideNfcControllerProvider, so they act on the
    // same controller.
    this.nfcPlatformControllerProvider = DoubleCheck.provider(NfcPlatformController_Factory.create(provideAuthenticatorProvider, mrtdReaderProducerProvider, NfcEventMapper_Factory.create()));
    this.provideNfcControllerProvider = MrtdCaptureModule_ProvideNfcControllerFactory.create(captureModuleParam, nfcPlatformControllerProvider);
    this.nfcStartListeningUseCaseProvider = NfcStartListeningUseCase_Factory.create(provideNfcControllerProvider);
    this.mrtdGetReadEventsUseCaseProvider = MrtdGetReadEventsUseCase_Factory.create(provideNfcControllerProvider, MrtdErrorHandler_Factory.create());
    this.nfcStopListeningUseCaseProvider = NfcStopListeningUseCase_Factory.create(provideNfcControllerProvider);
    this.mrtdScanViewModelProvider = MrtdScanViewModel_Factory.create(nfcEnabledInteractorProvider, nfcStartListeningUseCaseProvider, mrtdGetReadEventsUseCaseProvider, nfcStopListeningUseCaseProvider);
    // The raw cast is needed because the map expects Provider<ViewModel> while this provider is
    // typed for MrtdScanViewModel; the builder is sized for its single entry.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(1).put(MrtdScanViewModel.class, (Provider) mrtdScanViewModelProvider).build();
    // The view model factory is memoized, so the activity and all fragments receive the same
    // factory and therefore the same class-to-provider map.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Calls the static provide method directly rather than going through
   * provideBroadcastManagerProvider, with the same null check and a fresh module call each time.
   */
  private LocalBroadcastManager broadcastManager() {
    return MrtdCaptureModule_ProvideBroadcastManagerFactory.provideBroadcastManager(captureModule, contextProvider.get());
  }

  /**
   * Fills the activity's three injected members in order; the factory is shared, while the
   * broadcast manager and adapter are obtained afresh for this call.
   */
  private MrtdCaptureActivity injectCaptureActivity2(MrtdCaptureActivity instance) {
    MrtdCaptureActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    MrtdCaptureActivityInjector.injectLocalBroadcastManager(instance, broadcastManager());
    MrtdCaptureActivityInjector.injectNfcAdapter(instance, nfcAdapter());

    return instance;
  }

  /**
   * Each fragment injector sets only the shared view model factory.
   */
  private MrtdErrorFragment injectErrorFragment2(MrtdErrorFragment instance) {
    MrtdErrorFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

    return instance;
  }

  private MrtdGuidelinesFragment injectGuidelinesFragment3(MrtdGuidelinesFragment instance) {
    MrtdGuidelinesFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

    return instance;
  }

  private MrtdReadFragment injectReadFragment2(MrtdReadFragment instance) {
    MrtdReadFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

    return instance;
  }

  private MrtdScanFragment injectScanFragment2(MrtdScanFragment instance) {
    MrtdScanFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());

    return instance;
  }

  /**
   * Bypasses both nfcAdapterProvider and its factory; as in that factory, no null check is applied
   * to the module's adapter.
   */
  private NfcAdapter nfcAdapter() {
    return coreModule.provideNfcAdapter(contextProvider.get());
  }

  /**
   * The public inject methods delegate to the private injectors, which return the instance; that
   * return value is not used here.
   */
  @Override
  public void injectCaptureActivity(MrtdCaptureActivity activity) {
    injectCaptureActivity2(activity);
  }

  @Override
  public void injectErrorFragment(MrtdErrorFragment fragment) {
    injectErrorFragment2(fragment);
  }

  @Override
  public void injectGuidelinesFragment(MrtdGuidelinesFragment fragment) {
    injectGuidelinesFragment3(fragment);
  }

  @Override
  public void injectReadFragment(MrtdReadFragment fragment) {
    injectReadFragment2(fragment);
  }

  @Override
  public void injectScanFragment(MrtdScanFragment fragment) {
    injectScanFragment2(fragment);
  }

  /**
   * Collects modules for the component; MrtdCoreModule has no setter, so build() always creates
   * it.
   */
  public static final class Builder {
    private MrtdCoreModule coreModule;

    private MrtdCaptureModule captureModule;

    private CommonModule commonModule;

    private Builder() {
    }

    public Builder captureModule(MrtdCaptureModule captureModule) {
      // A null module is rejected at once here instead of later in build().
      this.captureModule = Preconditions.checkNotNull(captureModule);
      return this;
    }

    public Builder commonModule(CommonModule commonModule) {
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    /**
     * Fails with an IllegalStateException if captureModule or commonModule was never set.
     */
    public MrtdComponent build() {
      if (coreModule == null) {
        this.coreModule = new MrtdCoreModule();
      }
      Preconditions.checkBuilderRequirement(captureModule, MrtdCaptureModule.class);
      Preconditions.checkBuilderRequirement(commonModule, CommonModule.class);
      return new MrtdComponentImpl(coreModule, captureModule, commonModule);
    }
  }
}
