package com.renbelia.mobile.android.zoomliveness.view.capture;

import dagger.internal.Factory;

/**
 * Shared factory object; each get() returns a new ErrorToSessionStatusTypeMapper2.
 */
public final class CaptureResultFactory implements Factory<ErrorToSessionStatusTypeMapper2> {


    @Override
    public ErrorToSessionStatusTypeMapper2 get() {
        return newInstance();
    }

    public static CaptureResultFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ErrorToSessionStatusTypeMapper2 newInstance() {
        return new ErrorToSessionStatusTypeMapper2();
    }

    private static final class SingletonHolder {

        private static final CaptureResultFactory INSTANCE =
                new CaptureResultFactory();
    }
}
