package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.TokenRepositoryImpl;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.domain.SessionTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Binds SessionTokenRepository to TokenRepositoryImpl through StepTrackerModule.
 */
public final class SessionTokenModule_ProvidesSessionTokenRepository$yoti_sdk_core_productionReleaseFactory implements Factory<SessionTokenRepository> {
  /**
   * The module is handed in. Every get() calls provideTokenRepository on it with a
   * TokenRepositoryImpl freshly taken from the provider.
   */
  private final StepTrackerModule module;

  private final Provider<TokenRepositoryImpl> dataSourceProvider;

  public SessionTokenModule_ProvidesSessionTokenRepository$yoti_sdk_core_productionReleaseFactory(
      StepTrackerModule module, Provider<TokenRepositoryImpl> dataSourceProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public SessionTokenRepository get() {
    return providesSessionTokenRepository$yoti_sdk_core_productionRelease(module, dataSourceProvider.get());
  }

  public static SessionTokenModule_ProvidesSessionTokenRepository$yoti_sdk_core_productionReleaseFactory create(
      StepTrackerModule module, Provider<TokenRepositoryImpl> dataSourceProvider) {
    return new SessionTokenModule_ProvidesSessionTokenRepository$yoti_sdk_core_productionReleaseFactory(module, dataSourceProvider);
  }

  public static SessionTokenRepository providesSessionTokenRepository$yoti_sdk_core_productionRelease(
      StepTrackerModule instance, TokenRepositoryImpl dataSource) {
    // The binding is not @Nullable, so a null returned by provideTokenRepository throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideTokenRepository(dataSource), "Cannot return null from a non-@Nullable @Provides method");
  }
}
