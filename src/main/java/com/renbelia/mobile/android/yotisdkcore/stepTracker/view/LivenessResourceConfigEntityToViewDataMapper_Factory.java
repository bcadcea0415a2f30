/*
 * Builds LivenessResourceMapper instances whose only dependency is the Session. This mapper is the
 * liveness input that SessionConfigurationEntityToViewDataMapper_Factory pairs with the document
 * mapper.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import com.renbelia.mobile.android.remote.model.Session;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LivenessResourceConfigEntityToViewDataMapper_Factory
        implements Factory<LivenessResourceMapper> {

    private final Provider<Session> sessionProvider;

    public LivenessResourceConfigEntityToViewDataMapper_Factory(
            Provider<Session> sessionProvider) {
        this.sessionProvider = sessionProvider;
    }

    public static LivenessResourceConfigEntityToViewDataMapper_Factory create(
            Provider<Session> sessionProvider) {
        return new LivenessResourceConfigEntityToViewDataMapper_Factory(sessionProvider);
    }

    public static LivenessResourceMapper newInstance(
            Session session) {
        return new LivenessResourceMapper(
                session
        );
    }

    @Override
    public LivenessResourceMapper get() {
        // The Session is read from the provider on each call, so each mapper gets the session
        // current at build time, and every call builds a new mapper.
        return newInstance(
                sessionProvider.get()
        );
    }
}
