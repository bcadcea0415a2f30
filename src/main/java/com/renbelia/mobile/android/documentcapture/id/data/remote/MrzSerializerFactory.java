/*
 * Dagger factory for MrzSerializer: one shared factory instance, kept in a holder class, hands out
 * a fresh serializer on every get().
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote;

import dagger.internal.Factory;

public final class MrzSerializerFactory implements Factory<MrzSerializer> {

    public static MrzSerializerFactory getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public static MrzSerializer create() {
        return new MrzSerializer();
    }

    @Override
    public MrzSerializer get() {
        return create();
    }

    /**
     * The JVM initializes this class, and so INSTANCE, only on the first getInstance call.
     */
    private static final class InstanceHolder {
        private static final MrzSerializerFactory INSTANCE = new MrzSerializerFactory();
    }
}
