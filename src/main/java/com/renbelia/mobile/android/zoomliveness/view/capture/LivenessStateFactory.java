package com.renbelia.mobile.android.zoomliveness.view.capture;

import dagger.internal.Factory;

/**
 * Factory for LivenessResourceViewDataMapper. The factory object is shared, but each get() returns a fresh
 * LivenessResourceViewDataMapper.
 */
public final class LivenessStateFactory implements Factory<LivenessResourceViewDataMapper> {

    @Override
    public LivenessResourceViewDataMapper get() {
        return newInstance();
    }

    public static LivenessStateFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static LivenessResourceViewDataMapper newInstance() {
        return new LivenessResourceViewDataMapper();
    }

    /**
     * Holder class defers creating the shared factory until create() is first called.
     */
    private static final class SingletonHolder {

        private static final LivenessStateFactory INSTANCE =
                new LivenessStateFactory();
    }
}
