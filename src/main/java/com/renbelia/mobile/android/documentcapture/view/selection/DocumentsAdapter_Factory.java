/*
 * Creates DocumentsAdapter objects, which need no constructor arguments. create returns a single
 * factory stored lazily in the nested holder, while each get() builds a new adapter.
 */
package com.renbelia.mobile.android.documentcapture.view.selection;

import dagger.internal.Factory;

public final class DocumentsAdapter_Factory implements Factory<DocumentsAdapter> {
  @Override
  public DocumentsAdapter get() {
    return newInstance();
  }

  public static DocumentsAdapter_Factory create() {
    return SingletonHolder.INSTANCE;
  }

  public static DocumentsAdapter newInstance() {
    return new DocumentsAdapter();
  }

  private static final class SingletonHolder {
    private static final DocumentsAdapter_Factory INSTANCE = new DocumentsAdapter_Factory();
  }
}
