/*
 * Creates a LivenessResourceService from session, LivenessApi and device metadata providers. It
 * has the same shape as the session-completion factory but produces a different service. Each get
 * builds a new service from the providers' current values, and in this component that service goes
 * into the LivenessGateway factory.
 */
package com.renbelia.mobile.android.zoomliveness.factory.network;

import com.renbelia.mobile.android.remote.model.DeviceMetadata;
import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourceRepositoryFactory implements Factory<LivenessResourceService> {
    private final Provider<Session> session;
    private final Provider<LivenessApi> api;
    private final Provider<DeviceMetadata> metadata;

    public ResourceRepositoryFactory(Provider<Session> provider, Provider<LivenessApi> provider2,
                                     Provider<DeviceMetadata> provider3) {
        this.session = provider;
        this.api = provider2;
        this.metadata = provider3;
    }

    @Override
    public LivenessResourceService get() {
        return newInstance(this.session.get(), this.api.get(), this.metadata.get());
    }

    public static ResourceRepositoryFactory create(Provider<Session> provider,
                                                   Provider<LivenessApi> provider2, Provider<DeviceMetadata> provider3) {
        return new ResourceRepositoryFactory(provider, provider2, provider3);
    }

    public static LivenessResourceService newInstance(Session session, LivenessApi api, DeviceMetadata deviceMetadata) {
        return new LivenessResourceService(session, api, deviceMetadata);
    }
}
