/*
 * Dagger Factory for the main-thread Scheduler. Each get() calls the module's
 * mainThreadScheduler() through the static helper.
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_MainThreadSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_MainThreadSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  public static SchedulersModule_MainThreadSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_MainThreadSchedulerFactory(module);
  }

  public static Scheduler mainThreadScheduler(SchedulersModule instance) {
    // The module is queried on every call, and a null result throws with this message, so injected
    // code always receives a Scheduler.
    return Preconditions.checkNotNull(instance.mainThreadScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return mainThreadScheduler(module);
  }
}
