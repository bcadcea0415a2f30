/*
 * Builds CaptureViewModel instances from eight injected providers. The constructor, and the static
 * create that wraps it, only store the providers. Each get call resolves every provider and passes
 * the eight values to newInstance, which calls the CaptureViewModel constructor in the same
 * positional order. newInstance can also be called on its own when the values are already at hand,
 * bypassing the providers.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.LivenessCaptureConfiguration;
import com.renbelia.mobile.android.zoomliveness.entity.BiometricConsentUseCase;
import com.renbelia.mobile.android.zoomliveness.entity.CreateLivenessResourceUseCase;
import com.renbelia.mobile.android.zoomliveness.entity.LivenessAttemptsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CapturePresenterFactory implements Factory<CaptureViewModel> {

    /**
     * Each field holds one provider, declared in the order its value is passed to the
     * CaptureViewModel constructor; this one supplies the first argument, and the last field
     * carries its own note.
     */
    private final Provider<LivenessCaptureConfiguration> captureConfigurationProvider;

    private final Provider<BiometricConsentUseCase> zoomConfigProvider;

    private final Provider<CreateLivenessResourceUseCase> zoomSessionProvider;

    private final Provider<SessionStatus> sessionStatusProvider;

    private final Provider<LivenessAttemptsManager> zoomCallbackProvider;

    private final Provider<LivenessResourceViewDataMapper> captureStateProvider;

    private final Provider<ConnectivityHelper> captureModelProvider;

    /**
     * Supplies the LivenessErrorToSessionStatusTypeMapper, passed to the view model last.
     */
    private final Provider<LivenessErrorToSessionStatusTypeMapper> captureResultProvider;

    public CapturePresenterFactory(
            final Provider<LivenessCaptureConfiguration> captureConfigurationProvider,
            final Provider<BiometricConsentUseCase> zoomConfigProvider,
            final Provider<CreateLivenessResourceUseCase> zoomSessionProvider,
            final Provider<SessionStatus> sessionStatusProvider,
            final Provider<LivenessAttemptsManager> zoomCallbackProvider,
            final Provider<LivenessResourceViewDataMapper> captureStateProvider,
            final Provider<ConnectivityHelper> captureModelProvider,
            final Provider<LivenessErrorToSessionStatusTypeMapper> captureResultProvider) {

        // This only stores the providers; nothing is resolved until get runs, so a failing
        // provider only shows up there.
        this.captureConfigurationProvider = captureConfigurationProvider;
        this.zoomConfigProvider = zoomConfigProvider;
        this.zoomSessionProvider = zoomSessionProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.zoomCallbackProvider = zoomCallbackProvider;
        this.captureStateProvider = captureStateProvider;
        this.captureModelProvider = captureModelProvider;
        this.captureResultProvider = captureResultProvider;
    }

    /**
     * Same as the constructor with no checks or caching, so each call yields a separate factory
     * over the given providers.
     */
    public static CapturePresenterFactory create(
            final Provider<LivenessCaptureConfiguration> captureConfigurationProvider,
            final Provider<BiometricConsentUseCase> zoomConfigProvider,
            final Provider<CreateLivenessResourceUseCase> zoomSessionProvider,
            final Provider<SessionStatus> sessionStatusProvider,
            final Provider<LivenessAttemptsManager> zoomCallbackProvider,
            final Provider<LivenessResourceViewDataMapper> captureStateProvider,
            final Provider<ConnectivityHelper> captureModelProvider,
            final Provider<LivenessErrorToSessionStatusTypeMapper> captureResultProvider) {

        return new CapturePresenterFactory(captureConfigurationProvider, zoomConfigProvider,
                zoomSessionProvider, sessionStatusProvider, zoomCallbackProvider, captureStateProvider,
                captureModelProvider, captureResultProvider);
    }

    /**
     * Builds the view model straight from resolved values. get delegates here, so a change to the
     * CaptureViewModel constructor needs edits only to this call and its parameter list.
     */
    public static CaptureViewModel newInstance(
            final LivenessCaptureConfiguration captureConfiguration,
            final BiometricConsentUseCase zoomConfig,
            final CreateLivenessResourceUseCase zoomSession,
            final SessionStatus sessionStatus,
            final LivenessAttemptsManager livenessAttemptsManager,
            final LivenessResourceViewDataMapper captureState,
            final ConnectivityHelper captureModel,
            final LivenessErrorToSessionStatusTypeMapper captureResultMapper) {


        return new CaptureViewModel(captureConfiguration, zoomConfig, zoomSession, sessionStatus,
                livenessAttemptsManager, captureState, captureModel, captureResultMapper);
    }

    @Override
    public CaptureViewModel get() {
        // Each call asks all eight providers afresh, in parameter order, so the view model gets
        // whatever each provider yields at that moment: a new object or a shared one, depending on
        // the provider.
        return newInstance(captureConfigurationProvider.get(), zoomConfigProvider.get(), zoomSessionProvider.get(),
                sessionStatusProvider.get(), zoomCallbackProvider.get(), captureStateProvider.get(),
                captureModelProvider.get(), captureResultProvider.get());
    }
}
