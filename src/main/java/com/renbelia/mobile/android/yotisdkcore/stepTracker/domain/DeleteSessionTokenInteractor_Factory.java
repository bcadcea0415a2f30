/*
 * Builds DeleteSessionTokenUseCase objects from a SessionTokenRepository that it resolves from a
 * provider when asked. Callers can wrap a provider with create or build the use case directly from
 * a repository with newInstance.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.domain;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DeleteSessionTokenInteractor_Factory implements Factory<DeleteSessionTokenUseCase> {

    private final Provider<SessionTokenRepository> sessionTokenRepositoryProvider;

    public DeleteSessionTokenInteractor_Factory(
            Provider<SessionTokenRepository> sessionTokenRepositoryProvider) {
        this.sessionTokenRepositoryProvider = sessionTokenRepositoryProvider;
    }

    public static DeleteSessionTokenInteractor_Factory create(
            Provider<SessionTokenRepository> sessionTokenRepositoryProvider) {
        return new DeleteSessionTokenInteractor_Factory(sessionTokenRepositoryProvider);
    }

    public static DeleteSessionTokenUseCase newInstance(
            SessionTokenRepository sessionTokenRepository) {
        return new DeleteSessionTokenUseCase(sessionTokenRepository);
    }

    @Override
    public DeleteSessionTokenUseCase get() {
        // The repository is looked up on every call, so each get builds a new use case, and the
        // provider's scope decides whether the repository is shared.
        return newInstance(sessionTokenRepositoryProvider.get());
    }
}
