/*
 * Supplies a requirement ID String for injection by asking ResourceConfigurationModule for it each
 * time get runs.
 */
package com.renbelia.mobile.android.yotisdkcore.core.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourceConfigurationModule_ProvidesRequirementIdFactory implements Factory<String> {
  private final ResourceConfigurationModule module;

  public ResourceConfigurationModule_ProvidesRequirementIdFactory(
      ResourceConfigurationModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return providesRequirementId(module);
  }

  public static ResourceConfigurationModule_ProvidesRequirementIdFactory create(
      ResourceConfigurationModule module) {
    return new ResourceConfigurationModule_ProvidesRequirementIdFactory(module);
  }

  public static String providesRequirementId(ResourceConfigurationModule instance) {
    // A null ID causes a NullPointerException with this message, so consumers get a non-null
    // String, though an empty one would still pass this check.
    return Preconditions.checkNotNull(instance.providesRequirementId(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
