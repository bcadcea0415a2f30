/*
 * Builds SessionConfigurationMapper from a DocumentResourceMapper and a LivenessResourceMapper,
 * the two types built by the mapper factories in this package. Both are held as providers and
 * resolved only in get. Its output is in turn a dependency of StepTrackerViewModel_Factory, which
 * makes this a middle link in the chain from resource mappers to the view model.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionConfigurationEntityToViewDataMapper_Factory
        implements Factory<SessionConfigurationMapper> {

    private final Provider<DocumentResourceMapper> resourceConfigMapperProvider;
    private final Provider<LivenessResourceMapper> livenessConfigMapperProvider;

    public SessionConfigurationEntityToViewDataMapper_Factory(
            Provider<DocumentResourceMapper> resourceConfigMapperProvider,
            Provider<LivenessResourceMapper> livenessConfigMapperProvider) {
        this.resourceConfigMapperProvider = resourceConfigMapperProvider;
        this.livenessConfigMapperProvider = livenessConfigMapperProvider;
    }

    public static SessionConfigurationEntityToViewDataMapper_Factory create(
            Provider<DocumentResourceMapper> resourceConfigMapperProvider,
            Provider<LivenessResourceMapper> livenessConfigMapperProvider) {
        return new SessionConfigurationEntityToViewDataMapper_Factory(resourceConfigMapperProvider,
                livenessConfigMapperProvider);
    }

    public static SessionConfigurationMapper newInstance(
            DocumentResourceMapper resourceConfigMapper,
            LivenessResourceMapper livenessConfigMapper) {
        // The document mapper goes first and the liveness mapper second, matching the constructor,
        // and the differing types keep the two from being swapped unnoticed.
        return new SessionConfigurationMapper(
                resourceConfigMapper,
                livenessConfigMapper
        );
    }

    @Override
    public SessionConfigurationMapper get() {
        // Each call resolves both child mappers and builds a new SessionConfigurationMapper, so
        // any provider that also builds on demand produces fresh child mappers here too.
        return newInstance(
                resourceConfigMapperProvider.get(),
                livenessConfigMapperProvider.get()
        );
    }
}
