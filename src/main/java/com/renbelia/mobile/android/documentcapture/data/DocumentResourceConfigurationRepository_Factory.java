package com.renbelia.mobile.android.documentcapture.data;

import com.renbelia.mobile.android.yotisdkcore.core.data.DataExceptionToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.repository.IResourceConfigurationCacheDataStore;
import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new DocumentResourceConfigurationRepository on every get(), from the cached resource
 * configuration, its mapper and the error mapper.
 */
public final class DocumentResourceConfigurationRepository_Factory implements Factory<DocumentResourceConfigurationRepository> {
  /**
   * Providers are kept rather than instances, so nothing is resolved until get, and each call
   * resolves again.
   */
  private final Provider<IResourceConfigurationCacheDataStore> dataSourceProvider;

  private final Provider<DocumentResourceConfigurationToEntityMapper> resourceMapperProvider;

  private final Provider<DataExceptionToEntityMapper> errorMapperProvider;

  public DocumentResourceConfigurationRepository_Factory(
      Provider<IResourceConfigurationCacheDataStore> dataSourceProvider,
      Provider<DocumentResourceConfigurationToEntityMapper> resourceMapperProvider,
      Provider<DataExceptionToEntityMapper> errorMapperProvider) {
    this.dataSourceProvider = dataSourceProvider;
    this.resourceMapperProvider = resourceMapperProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public DocumentResourceConfigurationRepository get() {
    // A new repository per call; whether its dependencies are shared depends only on the providers
    // passed in. Order matches the constructor: data source, configuration mapper, error mapper.
    return newInstance(dataSourceProvider.get(), resourceMapperProvider.get(), errorMapperProvider.get());
  }

  /**
   * Only stores the providers; none of them is called here.
   */
  public static DocumentResourceConfigurationRepository_Factory create(
      Provider<IResourceConfigurationCacheDataStore> dataSourceProvider,
      Provider<DocumentResourceConfigurationToEntityMapper> resourceMapperProvider,
      Provider<DataExceptionToEntityMapper> errorMapperProvider) {
    return new DocumentResourceConfigurationRepository_Factory(dataSourceProvider, resourceMapperProvider, errorMapperProvider);
  }

  public static DocumentResourceConfigurationRepository newInstance(
      IResourceConfigurationCacheDataStore dataSource,
      DocumentResourceConfigurationToEntityMapper resourceMapper,
      DataExceptionToEntityMapper errorMapper) {
    // Builds a repository directly from instances already at hand, without any provider.
    return new DocumentResourceConfigurationRepository(dataSource, resourceMapper, errorMapper);
  }
}
