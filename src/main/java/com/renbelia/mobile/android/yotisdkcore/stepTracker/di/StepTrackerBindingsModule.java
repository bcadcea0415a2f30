/*
 * Declares a Dagger module that currently contributes no bindings or providers.
 */
package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import dagger.Module;

@Module
public abstract class StepTrackerBindingsModule {

}
