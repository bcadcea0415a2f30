/*
 * Supplies StepAdapter objects through one shared factory held in a lazily initialised holder, and
 * get builds a new adapter with no arguments on each call.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.view;

import dagger.internal.Factory;

public final class StepTrackerListAdapter_Factory implements Factory<StepAdapter> {

    @Override
    public StepAdapter get() {
        return newInstance();
    }

    public static StepTrackerListAdapter_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StepAdapter newInstance() {
        return new StepAdapter();
    }

    private static final class InstanceHolder {

        private static final StepTrackerListAdapter_Factory INSTANCE =
                new StepTrackerListAdapter_Factory();
    }
}
