/*
 * Supplies DocumentCaptureResultMapper objects built with no arguments. The factory itself is one
 * shared instance, created when InstanceHolder is first loaded through create. Each get() still
 * returns a new mapper.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;

public final class ScanStateFactory implements Factory<DocumentCaptureResultMapper> {
  @Override
  public DocumentCaptureResultMapper get() {
    return newInstance();
  }

  public static ScanStateFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DocumentCaptureResultMapper newInstance() {
    return new DocumentCaptureResultMapper();
  }

  private static final class InstanceHolder {
    private static final ScanStateFactory INSTANCE = new ScanStateFactory();
  }
}
