/*
 * Builds LivenessUploadViewModel instances from five providers. The constructor and create only
 * store the providers. Each get call resolves all five in field order and hands the values to
 * newInstance, which invokes the LivenessUploadViewModel constructor in the same positional order.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload;

import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.zoomliveness.entity.UploadLivenessCaptureUseCase;
import com.renbelia.mobile.android.zoomliveness.view.capture.ConnectivityHelper;
import com.renbelia.mobile.android.zoomliveness.view.capture.LivenessErrorToSessionStatusTypeMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadPresenterFactory implements Factory<LivenessUploadViewModel> {

    /**
     * There is one provider per view-model argument, declared in the order the values reach the
     * constructor: use case, view-data mapper, session status, error mapper and connectivity
     * helper.
     */
    private final Provider<UploadLivenessCaptureUseCase> configProvider;

    private final Provider<LivenessCaptureViewDataMapper> uploadStateProvider;

    private final Provider<SessionStatus> sessionStatusProvider;

    private final Provider<LivenessErrorToSessionStatusTypeMapper> captureStateProvider;

    private final Provider<ConnectivityHelper> captureModelProvider;

    public UploadPresenterFactory(
            final Provider<UploadLivenessCaptureUseCase> configProvider,
            final Provider<LivenessCaptureViewDataMapper> uploadStateProvider,
            final Provider<SessionStatus> sessionStatusProvider,
            final Provider<LivenessErrorToSessionStatusTypeMapper> captureStateProvider,
            final Provider<ConnectivityHelper> captureModelProvider) {

        this.configProvider = configProvider;
        this.uploadStateProvider = uploadStateProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.captureStateProvider = captureStateProvider;
        this.captureModelProvider = captureModelProvider;
    }

    /**
     * Equivalent to the constructor with no caching: every call returns a new factory over the
     * same providers.
     */
    public static UploadPresenterFactory create(
            final Provider<UploadLivenessCaptureUseCase> configProvider,
            final Provider<LivenessCaptureViewDataMapper> uploadStateProvider,
            final Provider<SessionStatus> sessionStatusProvider,
            final Provider<LivenessErrorToSessionStatusTypeMapper> captureStateProvider,
            final Provider<ConnectivityHelper> captureModelProvider) {

        return new UploadPresenterFactory(configProvider, uploadStateProvider, sessionStatusProvider,
                captureStateProvider, captureModelProvider);
    }

    /**
     * Can be used directly with resolved values. get funnels through here, so this is the single
     * place that matches arguments to the view-model constructor.
     */
    public static LivenessUploadViewModel newInstance(UploadLivenessCaptureUseCase config,
                                                      LivenessCaptureViewDataMapper uploadStateMapper,
                                                      SessionStatus sessionStatus,
                                                      LivenessErrorToSessionStatusTypeMapper captureState,
                                                      ConnectivityHelper captureModel) {

        return new LivenessUploadViewModel(config, uploadStateMapper, sessionStatus, captureState, captureModel);
    }

    @Override
    public LivenessUploadViewModel get() {
        // Providers are queried on every call, so whether two calls share dependency objects
        // depends on how each provider is scoped.
        return newInstance(configProvider.get(), uploadStateProvider.get(), sessionStatusProvider.get(),
                captureStateProvider.get(), captureModelProvider.get());
    }
}
