/*
 * Builds a SessionCompletionService from a session, the LivenessApi and device metadata, reading
 * each provider on every get. The service is made from whatever the providers return, so scoping
 * belongs to the providers. In this component the session and API are single shared instances,
 * while device metadata is requested anew for each service.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network;

import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsentRepositoryFactory implements Factory<SessionCompletionService> {
    private final Provider<Session> session;
    private final Provider<LivenessApi> api;
    private final Provider<DeviceMetadata> metadata;

    public ConsentRepositoryFactory(Provider<Session> provider, Provider<LivenessApi> provider2,
                                    Provider<DeviceMetadata> provider3) {
        this.session = provider;
        this.api = provider2;
        this.metadata = provider3;
    }

    @Override
    public SessionCompletionService get() {
        return newInstance(this.session.get(), this.api.get(), this.metadata.get());
    }

    public static ConsentRepositoryFactory create(Provider<Session> provider,
                                                  Provider<LivenessApi> provider2,
                                                  Provider<DeviceMetadata> provider3) {
        return new ConsentRepositoryFactory(provider, provider2, provider3);
    }

    /**
     * The argument order session, api, metadata matches both the service constructor and the
     * provider order in create.
     */
    public static SessionCompletionService newInstance(Session session, LivenessApi api, DeviceMetadata deviceMetadata) {
        return new SessionCompletionService(session, api, deviceMetadata);
    }
}
