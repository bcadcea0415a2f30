package com.renbelia.mobile.android.zoomliveness.view.capture;

import dagger.internal.Factory;

/**
 * Factory for CaptureState. The factory object is shared, but each get() returns a fresh
 * CaptureState.
 */
public final class LivenessStateFactory implements Factory<CaptureState> {

    @Override
    public CaptureState get() {
        return newInstance();
    }

    public static LivenessStateFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static CaptureState newInstance() {
        return new CaptureState();
    }

    /**
     * Holder class defers creating the shared factory until create() is first called.
     */
    private static final class SingletonHolder {

        private static final LivenessStateFactory INSTANCE =
                new LivenessStateFactory();
    }
}
