/*
 * Supplies DocumentCaptureStepEnumerator objects, which need no dependencies, through one shared,
 * stateless factory instance.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;

public final class DocumentCaptureStepEnumerator_Factory implements Factory<DocumentCaptureStepEnumerator> {

    @Override
    public DocumentCaptureStepEnumerator get() {
        return newInstance();
    }

    public static DocumentCaptureStepEnumerator_Factory create() {
        // The holder class is initialised once, on first use, so every call returns the same
        // factory without explicit locking, while get still builds a new enumerator each time.
        return InstanceHolder.INSTANCE;
    }

    public static DocumentCaptureStepEnumerator newInstance() {
        return new DocumentCaptureStepEnumerator();
    }

    private static final class InstanceHolder {

        private static final DocumentCaptureStepEnumerator_Factory INSTANCE =
                new DocumentCaptureStepEnumerator_Factory();
    }
}
