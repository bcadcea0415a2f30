/*
 * Dagger Factory for the computation Scheduler. Each get() calls the module's
 * computationScheduler() through the static helper.
 */
package com.renbelia.mobile.android.yotidocs.common.di.schedulers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class SchedulersModule_ComputationSchedulerFactory implements Factory<Scheduler> {
  private final SchedulersModule module;

  public SchedulersModule_ComputationSchedulerFactory(SchedulersModule module) {
    this.module = module;
  }

  @Override
  public Scheduler get() {
    return computationScheduler(module);
  }

  public static SchedulersModule_ComputationSchedulerFactory create(SchedulersModule module) {
    return new SchedulersModule_ComputationSchedulerFactory(module);
  }

  public static Scheduler computationScheduler(SchedulersModule instance) {
    // Asks the module again on every call, so whether callers share one Scheduler depends on what
    // the module returns. A null result throws with this message.
    return Preconditions.checkNotNull(instance.computationScheduler(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
