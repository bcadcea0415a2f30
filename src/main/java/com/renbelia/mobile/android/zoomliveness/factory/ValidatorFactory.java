/*
 * Supplies CaptureValidator objects, which need no dependencies. InstanceHolder lazily holds one
 * shared factory, but get and newInstance return a new validator on each call.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import dagger.internal.Factory;

public final class ValidatorFactory implements Factory<CaptureValidator> {

    private static final class InstanceHolder {
        private static final ValidatorFactory INSTANCE = new ValidatorFactory();
    }

    @Override
    public CaptureValidator get() {
        return newInstance();
    }

    public static ValidatorFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static CaptureValidator newInstance() {
        return new CaptureValidator();
    }
}
