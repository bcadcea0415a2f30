package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.data;

import dagger.internal.Factory;

/**
 * Holds no state. create() always returns the single instance from InstanceHolder, but get()
 * builds a new mapper on every call.
 */
public final class DocumentTypeDataToEntityMapper_Factory implements Factory<DocumentTypeDataToEntityMapper> {
  @Override
  public DocumentTypeDataToEntityMapper get() {
    return newInstance();
  }

  public static DocumentTypeDataToEntityMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentTypeDataToEntityMapper newInstance() {
    return new DocumentTypeDataToEntityMapper();
  }

  private static final class InstanceHolder {
    private static final DocumentTypeDataToEntityMapper_Factory INSTANCE = new DocumentTypeDataToEntityMapper_Factory();
  }
}
