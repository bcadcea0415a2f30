/*
 * Supplies ConnectivityHelper objects: create returns one shared factory, held lazily by a nested
 * holder class, while get and newInstance build a new ConnectivityHelper on each call.
 */
package com.renbelia.mobile.android.zoomliveness.view.capture;

import dagger.internal.Factory;

public final class CaptureModelFactory implements Factory<ConnectivityHelper> {


    @Override
    public ConnectivityHelper get() {
        return newInstance();
    }

    public static CaptureModelFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static ConnectivityHelper newInstance() {
        return new ConnectivityHelper();
    }

    private static final class SingletonHolder {

        private static final CaptureModelFactory INSTANCE =
                new CaptureModelFactory();
    }
}
