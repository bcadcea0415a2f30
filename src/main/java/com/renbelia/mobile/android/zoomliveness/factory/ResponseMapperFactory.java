/*
 * Supplies ResponseMapper objects, which need no dependencies. The factory itself is a singleton
 * created lazily through InstanceHolder, while get and newInstance build a new mapper on each
 * call.
 */
package com.renbelia.mobile.android.zoomliveness.factory;

import dagger.internal.Factory;

public final class ResponseMapperFactory implements Factory<ResponseMapper> {

    private static final class InstanceHolder {
        private static final ResponseMapperFactory INSTANCE = new ResponseMapperFactory();
    }

    @Override
    public ResponseMapper get() {
        return newInstance();
    }

    public static ResponseMapperFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static ResponseMapper newInstance() {
        return new ResponseMapper();
    }
}
