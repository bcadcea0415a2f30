/*
 * Supplies LivenessCaptureViewDataMapper objects: create hands out one shared factory built lazily
 * by the nested holder, and get forwards to newInstance, which builds a new mapper on every call.
 */
package com.renbelia.mobile.android.zoomliveness.view.upload;

import dagger.internal.Factory;

public final class UploadViewModelFactory implements Factory<LivenessCaptureViewDataMapper> {


    @Override
    public LivenessCaptureViewDataMapper get() {
        return newInstance();
    }

    public static UploadViewModelFactory create() {
        return SingletonHolder.INSTANCE;
    }

    public static LivenessCaptureViewDataMapper newInstance() {
        return new LivenessCaptureViewDataMapper();
    }

    private static final class SingletonHolder {

        private static final UploadViewModelFactory INSTANCE =
                new UploadViewModelFactory();
    }
}
