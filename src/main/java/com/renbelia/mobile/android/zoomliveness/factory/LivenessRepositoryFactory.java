/*
 * Builds a LivenessGateway from three providers: the liveness resource service, a response mapper
 * and the remote exception mapper. Each get reads one value from each provider and passes them to
 * newInstance, which calls the constructor. Nothing is cached here, so whether two gateways share
 * parts depends on how the passed providers are scoped. In this component the response mapper
 * comes from a shared factory that still makes a new mapper per call.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import com.renbelia.mobile.android.remote.exception.RemoteExceptionToEntityMapper;
import com.renbelia.mobile.android.zoomliveness.factory.network.LivenessResourceService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivenessRepositoryFactory implements Factory<LivenessGateway> {
    private final Provider<LivenessResourceService> resourceRepository;
    private final Provider<ResponseMapper> responseMapper;
    private final Provider<RemoteExceptionToEntityMapper>
            exceptionMapper;

    public LivenessRepositoryFactory(Provider<LivenessResourceService> provider,
                                     Provider<ResponseMapper> provider2,
                                     Provider<RemoteExceptionToEntityMapper> provider3) {
        this.resourceRepository = provider;
        this.responseMapper = provider2;
        this.exceptionMapper = provider3;
    }

    /**
     * Reads the providers in constructor order. An exception thrown by any of them propagates out
     * of get unchanged.
     */
    @Override
    public LivenessGateway get() {
        return newInstance(
                this.resourceRepository.get(), this.responseMapper.get(),
                this.exceptionMapper.get());
    }

    public static LivenessRepositoryFactory create(Provider<LivenessResourceService> provider,
                                                   Provider<ResponseMapper> provider2,
                                                   Provider<RemoteExceptionToEntityMapper> provider3) {
        return new LivenessRepositoryFactory(provider, provider2, provider3);
    }

    public static LivenessGateway newInstance(LivenessResourceService livenessResourceService,
                                              ResponseMapper responseMapper, RemoteExceptionToEntityMapper remoteExceptionToEntityMapper) {
        return new LivenessGateway(livenessResourceService, responseMapper,
                remoteExceptionToEntityMapper);
    }
}
