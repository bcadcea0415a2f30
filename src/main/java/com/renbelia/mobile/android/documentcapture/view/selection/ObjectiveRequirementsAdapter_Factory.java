/*
 * Supplies ObjectiveRequirementsAdapter instances to Dagger. The one shared factory that create
 * returns builds a new adapter with the no-argument constructor on every get call.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import dagger.internal.Factory;

public final class ObjectiveRequirementsAdapter_Factory implements Factory<ObjectiveRequirementsAdapter> {

    @Override
    public ObjectiveRequirementsAdapter get() {
        return newInstance();
    }

    public static ObjectiveRequirementsAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ObjectiveRequirementsAdapter newInstance() {
        return new ObjectiveRequirementsAdapter();
    }

    /**
     * This is the holder idiom: the JVM creates INSTANCE once, when create first touches this
     * class, and class initialization makes that thread-safe without locking.
     */
    private static final class InstanceHolder {
        private static final ObjectiveRequirementsAdapter_Factory INSTANCE =
                new ObjectiveRequirementsAdapter_Factory();
    }
}
