/*
 * Declares an empty Dagger module that contributes no bindings of its own.
 */
package com.renbelia.mobile.android.zoomliveness.component;

import dagger.Module;

@Module
public abstract class LivenessModule {
}
