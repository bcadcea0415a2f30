/*
 * Builds GetSessionConfigurationUseCase objects from a SessionConfigurationRepository in the core
 * domain package. The repository is held behind a provider and resolved only when get runs, and
 * newInstance builds the use case from a repository already in hand.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import com.renbelia.mobile.android.yotisdkcore.core.domain.SessionConfigurationRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetSessionConfigurationInteractor_Factory implements Factory<GetSessionConfigurationUseCase> {

    private final Provider<SessionConfigurationRepository> repositoryProvider;

    public GetSessionConfigurationInteractor_Factory(
            Provider<SessionConfigurationRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    public static GetSessionConfigurationInteractor_Factory create(
            Provider<SessionConfigurationRepository> repositoryProvider) {
        return new GetSessionConfigurationInteractor_Factory(repositoryProvider);
    }

    public static GetSessionConfigurationUseCase newInstance(
            SessionConfigurationRepository repository) {
        return new GetSessionConfigurationUseCase(repository);
    }

    @Override
    public GetSessionConfigurationUseCase get() {
        // A new use case is built on each call, and whatever the provider returns at that moment
        // is used.
        return newInstance(repositoryProvider.get());
    }
}
