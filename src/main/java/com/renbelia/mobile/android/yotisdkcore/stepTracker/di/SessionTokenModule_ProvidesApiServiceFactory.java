package com.renbelia.mobile.android.yotisdkcore.stepTracker.di;

import com.renbelia.mobile.android.remote.ApiServiceFactory;
import com.renbelia.mobile.android.yotisdkcore.stepTracker.data.remote.SessionTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the session token API through StepTrackerModule, the module that holds the session
 * token bindings.
 */
public final class SessionTokenModule_ProvidesApiServiceFactory implements Factory<SessionTokenApi> {
  /**
   * The module is handed in and not created here. provideSessionTokenApi is always called on that
   * instance.
   */
  private final StepTrackerModule module;

  private final Provider<ApiServiceFactory> apiServiceFactoryProvider;

  public SessionTokenModule_ProvidesApiServiceFactory(StepTrackerModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    this.module = module;
    this.apiServiceFactoryProvider = apiServiceFactoryProvider;
  }

  @Override
  public SessionTokenApi get() {
    return providesApiService(module, apiServiceFactoryProvider.get());
  }

  public static SessionTokenModule_ProvidesApiServiceFactory create(StepTrackerModule module,
      Provider<ApiServiceFactory> apiServiceFactoryProvider) {
    return new SessionTokenModule_ProvidesApiServiceFactory(module, apiServiceFactoryProvider);
  }

  public static SessionTokenApi providesApiService(StepTrackerModule instance,
      ApiServiceFactory apiServiceFactory) {
    // The binding is not @Nullable, so a null from provideSessionTokenApi throws
    // NullPointerException with this message instead of spreading.
    return Preconditions.checkNotNull(instance.provideSessionTokenApi(apiServiceFactory), "Cannot return null from a non-@Nullable @Provides method");
  }
}
