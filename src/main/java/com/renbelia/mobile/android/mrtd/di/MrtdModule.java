/*
 * Empty Dagger module that contributes no bindings to the component.
 */
package com.renbelia.mobile.android.mrtd.di;

import dagger.Module;

@Module
public abstract class MrtdModule {
}
