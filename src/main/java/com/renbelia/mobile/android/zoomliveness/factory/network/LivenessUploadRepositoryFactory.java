/*
 * Builds the liveness upload service from four providers: session, multipart body factory,
 * LivenessApi and device metadata. Each get reads all four in that order and forwards them to the
 * service constructor through newInstance; nothing is cached here. In this component the multipart
 * factory is built from the shared application context and a MIME type provider, and the service
 * it makes feeds the capture-upload use case.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network;

import com.renbelia.mobile.android.remote.MultiPartBodyFactory;
import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivenessUploadRepositoryFactory implements Factory<ZoomLivenessUploadService> {
    private final Provider<Session> session;
    private final Provider<MultiPartBodyFactory> multiPartBodyFactory;
    private final Provider<LivenessApi> api;
    private final Provider<DeviceMetadata> metadata;

    public LivenessUploadRepositoryFactory(Provider<Session> provider,
                                           Provider<MultiPartBodyFactory> provider2, Provider<LivenessApi> provider3, Provider<DeviceMetadata> provider4) {
        this.session = provider;
        this.multiPartBodyFactory = provider2;
        this.api = provider3;
        this.metadata = provider4;
    }

    @Override
    public ZoomLivenessUploadService get() {
        return newInstance(
                this.session.get(), this.multiPartBodyFactory.get(), this.api.get(),
                this.metadata.get());
    }

    public static LivenessUploadRepositoryFactory create(Provider<Session> provider,
                                                         Provider<MultiPartBodyFactory> provider2, Provider<LivenessApi> provider3, Provider<DeviceMetadata> provider4) {
        return new LivenessUploadRepositoryFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Here the multipart factory sits between session and API, unlike the three-argument network
     * factories, so callers must keep this order.
     */
    public static ZoomLivenessUploadService newInstance(Session session,
                                                        MultiPartBodyFactory multiPartBodyFactory, LivenessApi api, DeviceMetadata deviceMetadata) {
        return new ZoomLivenessUploadService(session, multiPartBodyFactory,
                api, deviceMetadata);
    }
}
