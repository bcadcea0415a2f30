package com.renbelia.mobile.android.yotisdkcore.feature.documentcapture.view;

import dagger.internal.Factory;

/**
 * Holds no state. create() always returns the single instance from InstanceHolder, while get()
 * builds a new mapper each time.
 */
public final class DocumentTypeEntityToViewDataMapper_Factory implements Factory<DocumentTypeEntityToViewDataMapper> {
  @Override
  public DocumentTypeEntityToViewDataMapper get() {
    return newInstance();
  }

  public static DocumentTypeEntityToViewDataMapper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentTypeEntityToViewDataMapper newInstance() {
    return new DocumentTypeEntityToViewDataMapper();
  }

  private static final class InstanceHolder {
    private static final DocumentTypeEntityToViewDataMapper_Factory INSTANCE = new DocumentTypeEntityToViewDataMapper_Factory();
  }
}
