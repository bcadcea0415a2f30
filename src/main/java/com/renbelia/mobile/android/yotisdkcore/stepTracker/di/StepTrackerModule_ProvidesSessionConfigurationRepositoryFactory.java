package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import com.renbelia.mobile.android.yotisdkcore.core.data.SessionConfigurationRepositoryImpl;
import com.renbelia.mobile.android.yotisdkcore.core.domain.SessionConfigurationRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds SessionConfigurationRepository to its implementation through SessionConfigurationModule2.
 */
public final class StepTrackerModule_ProvidesSessionConfigurationRepositoryFactory implements Factory<SessionConfigurationRepository> {
  /**
   * The repository binding comes from the SessionConfigurationModule2 instance handed in. Every
   * get() asks the provider for a new implementation.
   */
  private final SessionConfigurationModule2 module;

  private final Provider<SessionConfigurationRepositoryImpl> dataSourceProvider;

  public StepTrackerModule_ProvidesSessionConfigurationRepositoryFactory(
      SessionConfigurationModule2 module,
      Provider<SessionConfigurationRepositoryImpl> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SessionConfigurationRepository get() {
    return providesSessionConfigurationRepository(module, dataSourceProvider.get());
  }

  public static StepTrackerModule_ProvidesSessionConfigurationRepositoryFactory create(
      SessionConfigurationModule2 module,
      Provider<SessionConfigurationRepositoryImpl> dataSourceProvider) {
    return new StepTrackerModule_ProvidesSessionConfigurationRepositoryFactory(module, dataSourceProvider);
  }

  public static SessionConfigurationRepository providesSessionConfigurationRepository(
      SessionConfigurationModule2 instance, SessionConfigurationRepositoryImpl dataSource) {
    // The binding is not @Nullable, so a null returned by provideSessionConfigurationRepository
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideSessionConfigurationRepository(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
