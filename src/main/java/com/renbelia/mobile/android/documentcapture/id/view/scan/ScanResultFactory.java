/*
 * Supplies new PageScanReviewViewModel objects, which take no constructor arguments. create
 * returns the single factory held by InstanceHolder, while get() builds a fresh view model on
 * every call.
 */
package com.renbelia.mobile.android.documentcapture.id.view.scan;

import dagger.internal.Factory;

public final class ScanResultFactory implements Factory<PageScanReviewViewModel> {
  @Override
  public PageScanReviewViewModel get() {
    return newInstance();
  }

  public static ScanResultFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PageScanReviewViewModel newInstance() {
    return new PageScanReviewViewModel();
  }

  private static final class InstanceHolder {
    private static final ScanResultFactory INSTANCE = new ScanResultFactory();
  }
}
