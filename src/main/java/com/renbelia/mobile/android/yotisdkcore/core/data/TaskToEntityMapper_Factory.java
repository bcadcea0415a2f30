package com.renbelia.mobile.android.yotisdkcore.core.data;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds a TaskToEntityMapper around a state mapper taken from its provider.
 */
public final class TaskToEntityMapper_Factory implements Factory<TaskToEntityMapper> {
  private final Provider<StateTypeToEntityMapper> stateTypeMapperProvider;

  public TaskToEntityMapper_Factory(Provider<StateTypeToEntityMapper> stateTypeMapperProvider) {
    this.stateTypeMapperProvider = stateTypeMapperProvider;
  }

  @Override
  public TaskToEntityMapper get() {
    // The provider is asked on every get(), so two mappers may hold different state mappers.
    return newInstance(stateTypeMapperProvider.get());
  }

  /**
   * Only stores the provider; nothing is resolved here.
   */
  public static TaskToEntityMapper_Factory create(Provider<StateTypeToEntityMapper> stateTypeMapperProvider) {
    return new TaskToEntityMapper_Factory(stateTypeMapperProvider);
  }

  public static TaskToEntityMapper newInstance(StateTypeToEntityMapper stateTypeMapper) {
    return new TaskToEntityMapper(stateTypeMapper);
  }
}
