/*
 * Supplies LivenessErrorToSessionStatusTypeMapper objects through the Dagger Factory interface;
 * get simply forwards to newInstance.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import dagger.internal.Factory;

/**
 * Shared factory object; each get() returns a new LivenessErrorToSessionStatusTypeMapper.
 */
public final class CaptureResultFactory implements Factory<LivenessErrorToSessionStatusTypeMapper> {


    @Override
    public LivenessErrorToSessionStatusTypeMapper get() {
        return newInstance();
    }

    public static CaptureResultFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static LivenessErrorToSessionStatusTypeMapper newInstance() {
        return new LivenessErrorToSessionStatusTypeMapper();
    }

    /**
     * The holder class is only initialised when create first runs, so the single instance is built
     * lazily, and JVM class initialisation builds it exactly once even with concurrent callers.
     */
    private static final class SingletonHolder {

        private static final CaptureResultFactory INSTANCE =
                new CaptureResultFactory();
    }
}
