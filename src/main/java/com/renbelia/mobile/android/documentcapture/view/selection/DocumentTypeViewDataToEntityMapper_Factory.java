/*
 * Creates DocumentTypeViewDataToEntityMapper objects without dependencies. create always returns
 * the one factory kept in the nested holder, and get() or newInstance constructs a new mapper on
 * every call, so this factory never shares mapper instances.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import dagger.internal.Factory;

public final class DocumentTypeViewDataToEntityMapper_Factory implements Factory<DocumentTypeViewDataToEntityMapper> {
  @Override
  public DocumentTypeViewDataToEntityMapper get() {
    return newInstance();
  }

  public static DocumentTypeViewDataToEntityMapper_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static DocumentTypeViewDataToEntityMapper newInstance() {
    return new DocumentTypeViewDataToEntityMapper();
  }

  private static final class SingletonHolder {
    private static final DocumentTypeViewDataToEntityMapper_Factory INSTANCE = new DocumentTypeViewDataToEntityMapper_Factory();
  }
}
