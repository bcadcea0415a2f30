/*
 * Dagger Factory for the IO Scheduler. Each get() calls the module's ioScheduler() through the
 * static helper.
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_IoSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_IoSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  public static SchedulersModule_IoSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_IoSchedulerFactory(module);
  }

  public static Scheduler ioScheduler(SchedulersModule instance) {
    // Throws with this message if the module returns null. Repeated calls reach the module each
    // time.
    return Preconditions.checkNotNull(instance.ioScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Scheduler get() {
    return ioScheduler(module);
  }
}
