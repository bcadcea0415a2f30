/*
 * Builds StepTrackerViewModel from seven dependencies: use cases that read the session
 * configuration and delete the session token, a SessionStatus, the SessionConfigurationMapper, a
 * FeatureLauncherFactory, and two error mappers. It joins the domain use-case factories and this
 * package's mapper factories into one object. The providers are stored at construction and read
 * only in get, so the whole dependency chain is resolved again each time a view model is
 * requested. newInstance takes the same seven objects, in the same order, for callers that already
 * hold them.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.yotidocs.common.error.ExceptionToFailureMapper;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.data.ErrorToSessionStatusTypeMapper;
import com.renbelia.mobile.android.yotidocs.common.sessionStatus.domain.SessionStatus;
import com.renbelia.mobile.android.yotisdkcore.core.view.FeatureLauncherFactory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.DeleteSessionTokenUseCase;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.GetSessionConfigurationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepTrackerViewModel_Factory implements Factory<StepTrackerViewModel> {

    /**
     * The field name says Interactor while the type is GetSessionConfigurationUseCase, matching
     * GetSessionConfigurationInteractor_Factory, which builds that type.
     */
    private final Provider<GetSessionConfigurationUseCase> getSessionConfigurationInteractorProvider;

    /**
     * This supplies the use case that DeleteSessionTokenInteractor_Factory builds, backed by a
     * SessionTokenRepository.
     */
    private final Provider<DeleteSessionTokenUseCase> deleteSessionTokenInteractorProvider;

    private final Provider<SessionStatus> sessionStatusProvider;

    private final Provider<SessionConfigurationMapper> sessionConfigurationMapperProvider;

    private final Provider<FeatureLauncherFactory> featureLauncherFactoryProvider;

    /**
     * There are two separate mappers: this one turns errors into session status types, and the
     * next turns exceptions into failures. Their types differ, so they cannot be passed in each
     * other's place.
     */
    private final Provider<ErrorToSessionStatusTypeMapper> errorMapperProvider;

    private final Provider<ExceptionToFailureMapper> exceptionMapperProvider;

    public StepTrackerViewModel_Factory(
            Provider<GetSessionConfigurationUseCase> getSessionConfigurationInteractorProvider,
            Provider<DeleteSessionTokenUseCase> deleteSessionTokenInteractorProvider,
            Provider<SessionStatus> sessionStatusProvider,
            Provider<SessionConfigurationMapper> sessionConfigurationMapperProvider,
            Provider<FeatureLauncherFactory> featureLauncherFactoryProvider,
            Provider<ErrorToSessionStatusTypeMapper> errorMapperProvider,
            Provider<ExceptionToFailureMapper> exceptionMapperProvider) {
        this.getSessionConfigurationInteractorProvider =
                getSessionConfigurationInteractorProvider;
        this.deleteSessionTokenInteractorProvider = deleteSessionTokenInteractorProvider;
        this.sessionStatusProvider = sessionStatusProvider;
        this.sessionConfigurationMapperProvider = sessionConfigurationMapperProvider;
        this.featureLauncherFactoryProvider = featureLauncherFactoryProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.exceptionMapperProvider = exceptionMapperProvider;
    }

    public static StepTrackerViewModel_Factory create(
            Provider<GetSessionConfigurationUseCase> getSessionConfigurationInteractorProvider,
            Provider<DeleteSessionTokenUseCase> deleteSessionTokenInteractorProvider,
            Provider<SessionStatus> sessionStatusProvider,
            Provider<SessionConfigurationMapper> sessionConfigurationMapperProvider,
            Provider<FeatureLauncherFactory> featureLauncherFactoryProvider,
            Provider<ErrorToSessionStatusTypeMapper> errorMapperProvider,
            Provider<ExceptionToFailureMapper> exceptionMapperProvider) {
        return new StepTrackerViewModel_Factory(getSessionConfigurationInteractorProvider,
                deleteSessionTokenInteractorProvider, sessionStatusProvider,
                sessionConfigurationMapperProvider, featureLauncherFactoryProvider, errorMapperProvider,
                exceptionMapperProvider);
    }

    /**
     * All seven arguments pass unchanged into the StepTrackerViewModel constructor, in the order
     * it declares them.
     */
    public static StepTrackerViewModel newInstance(
            GetSessionConfigurationUseCase getSessionConfigurationInteractor,
            DeleteSessionTokenUseCase deleteSessionTokenInteractor,
            SessionStatus sessionStatus,
            SessionConfigurationMapper sessionConfigurationMapper,
            FeatureLauncherFactory featureLauncherFactory,
            ErrorToSessionStatusTypeMapper errorMapper,
            ExceptionToFailureMapper exceptionMapper) {
        return new StepTrackerViewModel(getSessionConfigurationInteractor,
                deleteSessionTokenInteractor, sessionStatus, sessionConfigurationMapper,
                featureLauncherFactory, errorMapper, exceptionMapper);
    }

    @Override
    public StepTrackerViewModel get() {
        // Each call pulls one value from every provider, in field order, before the constructor
        // runs. A provider that throws stops the build, so a partly built view model is never
        // returned.
        return newInstance(getSessionConfigurationInteractorProvider.get(),
                deleteSessionTokenInteractorProvider.get(),
                sessionStatusProvider.get(),
                sessionConfigurationMapperProvider.get(),
                featureLauncherFactoryProvider.get(),
                errorMapperProvider.get(),
                exceptionMapperProvider.get());
    }
}
