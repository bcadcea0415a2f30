/*
 * Produces a LivenessRepository from a SessionCompletionService provider and a remote exception
 * mapper provider. get reads both providers each time and hands them to newInstance, so every call
 * makes a new repository. In this component the service provider is unscoped and builds a new
 * service per get, while the session and API it uses are shared and the exception mapper parses
 * with the shared Gson.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.zoomliveness.factory.network.SessionCompletionService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteDataSourceFactory implements Factory<LivenessRepository> {
    private final Provider<SessionCompletionService> consentRepository;
    private final Provider<RemoteExceptionToEntityMapper>
            exceptionMapper;

    public RemoteDataSourceFactory(Provider<SessionCompletionService> provider,
                                   Provider<RemoteExceptionToEntityMapper> provider2) {
        this.consentRepository = provider;
        this.exceptionMapper = provider2;
    }

    @Override
    public LivenessRepository get() {
        // The argument order must match the LivenessRepository constructor: service first, then
        // mapper.
        return newInstance(
                this.consentRepository.get(), this.exceptionMapper.get());
    }

    public static RemoteDataSourceFactory create(Provider<SessionCompletionService> provider,
                                                 Provider<RemoteExceptionToEntityMapper> provider2) {
        return new RemoteDataSourceFactory(provider, provider2);
    }

    public static LivenessRepository newInstance(SessionCompletionService sessionCompletionService,
                                                 RemoteExceptionToEntityMapper remoteExceptionToEntityMapper) {
        return new LivenessRepository(sessionCompletionService,
                remoteExceptionToEntityMapper);
    }
}
