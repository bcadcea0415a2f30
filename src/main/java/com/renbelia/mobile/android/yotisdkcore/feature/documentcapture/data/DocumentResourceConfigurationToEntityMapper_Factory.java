package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import com.renbelia.mobile.android.yotisdkcore.core.data.ObjectiveTypeDataToEntityMapper;
import com.renbelia.mobile.android.yotisdkcore.core.data.TaskToEntityMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the mapper from three providers. Scoping is decided by those providers; nothing is cached
 * here.
 */
public final class DocumentResourceConfigurationToEntityMapper_Factory implements Factory<DocumentResourceConfigurationToEntityMapper> {
  private final Provider<DocumentTypeDataToEntityMapper> documentTypeMapperProvider;

  private final Provider<ObjectiveTypeDataToEntityMapper> objectiveTypeMapperProvider;

  private final Provider<TaskToEntityMapper> taskMapperProvider;

  public DocumentResourceConfigurationToEntityMapper_Factory(Provider<DocumentTypeDataToEntityMapper> documentTypeMapperProvider, Provider<ObjectiveTypeDataToEntityMapper> objectiveTypeMapperProvider, Provider<TaskToEntityMapper> taskMapperProvider) {
    this.documentTypeMapperProvider = documentTypeMapperProvider;
    this.objectiveTypeMapperProvider = objectiveTypeMapperProvider;
    this.taskMapperProvider = taskMapperProvider;
  }

  @Override
  public DocumentResourceConfigurationToEntityMapper get() {
    // Every get() asks each provider again. Unscoped bindings therefore give each new mapper its
    // own dependencies.
    return newInstance(documentTypeMapperProvider.get(), objectiveTypeMapperProvider.get(), taskMapperProvider.get());
  }

  public static DocumentResourceConfigurationToEntityMapper_Factory create(Provider<DocumentTypeDataToEntityMapper> documentTypeMapperProvider, Provider<ObjectiveTypeDataToEntityMapper> objectiveTypeMapperProvider, Provider<TaskToEntityMapper> taskMapperProvider) {
    return new DocumentResourceConfigurationToEntityMapper_Factory(documentTypeMapperProvider, objectiveTypeMapperProvider, taskMapperProvider);
  }

  /**
   * Builds the mapper directly from given dependencies, without going through providers.
   */
  public static DocumentResourceConfigurationToEntityMapper newInstance(DocumentTypeDataToEntityMapper documentTypeMapper, ObjectiveTypeDataToEntityMapper objectiveTypeMapper, TaskToEntityMapper taskMapper) {
    return new DocumentResourceConfigurationToEntityMapper(documentTypeMapper, objectiveTypeMapper, taskMapper);
  }
}
