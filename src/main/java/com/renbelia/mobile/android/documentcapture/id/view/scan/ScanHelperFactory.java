/*
 * Supplies new DocumentScanResultMapper objects through a factory that needs no dependencies.
 * create returns one shared factory, built when InstanceHolder is first loaded, yet get() still
 * makes a new mapper on each call.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;

public final class ScanHelperFactory implements Factory<DocumentScanResultMapper> {
  @Override
  public DocumentScanResultMapper get() {
    return newInstance();
  }

  public static ScanHelperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentScanResultMapper newInstance() {
    return new DocumentScanResultMapper();
  }

  private static final class InstanceHolder {
    private static final ScanHelperFactory INSTANCE = new ScanHelperFactory();
  }
}
