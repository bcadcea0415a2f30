package com.renbelia.mobile.android.zoomliveness.component;

import dagger.Module;

/**
 * Listed by LivenessComponent; the liveness screens persist nothing beyond what
 * LivenessFeatureModule provides, so this declares no bindings.
 */
@Module
public abstract class PersistenceModule {
}
