package com.renbelia.mobile.android.yotisdkcore.core.data;

import com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data.DocumentResourceConfigurationToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.feature.zoomLiveness.data.LivenessResourceConfigurationToEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new mapper and asks both providers anew, the document mapper first. Nothing
 * is kept between calls.
 */
public final class SessionConfigurationDataToEntityMapper_Factory implements Factory<SessionConfigurationDataToEntityMapper> {
  private final Provider<DocumentResourceConfigurationToEntityMapper> documentResourceMapperProvider;

  private final Provider<LivenessResourceConfigurationToEntityMapper> livenessResourceMapperProvider;

  public SessionConfigurationDataToEntityMapper_Factory(Provider<DocumentResourceConfigurationToEntityMapper> documentResourceMapperProvider, Provider<LivenessResourceConfigurationToEntityMapper> livenessResourceMapperProvider) {
    this.documentResourceMapperProvider = documentResourceMapperProvider;
    this.livenessResourceMapperProvider = livenessResourceMapperProvider;
  }

  @Override
  public SessionConfigurationDataToEntityMapper get() {
    return newInstance(documentResourceMapperProvider.get(), livenessResourceMapperProvider.get());
  }

  public static SessionConfigurationDataToEntityMapper_Factory create(Provider<DocumentResourceConfigurationToEntityMapper> documentResourceMapperProvider, Provider<LivenessResourceConfigurationToEntityMapper> livenessResourceMapperProvider) {
    return new SessionConfigurationDataToEntityMapper_Factory(documentResourceMapperProvider, livenessResourceMapperProvider);
  }

  /**
   * Builds the mapper directly from mappers the caller supplies.
   */
  public static SessionConfigurationDataToEntityMapper newInstance(DocumentResourceConfigurationToEntityMapper documentResourceMapper, LivenessResourceConfigurationToEntityMapper livenessResourceMapper) {
    return new SessionConfigurationDataToEntityMapper(documentResourceMapper, livenessResourceMapper);
  }
}
