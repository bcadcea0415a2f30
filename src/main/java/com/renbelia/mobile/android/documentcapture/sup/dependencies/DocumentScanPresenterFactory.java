package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.sup.view.scan.AutomationCaptureLauncherImpl;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.IntentScanChooser;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.ScanFragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a ScanFragmentNavigator chosen by the module's provideScanChooser. A null result fails
 * immediately instead of reaching the fragment.
 */
public final class DocumentScanPresenterFactory implements Factory<ScanFragmentNavigator> {
  @Override
  public ScanFragmentNavigator get() {
    return provideDocumentScanPresenter(null, null, null);
  }

  public static ScanFragmentNavigator provideDocumentScanPresenter(DocumentCaptureModule module,
      IntentScanChooser intentScanChooser, AutomationCaptureLauncherImpl automationCaptureLauncher) {
    return Preconditions.checkNotNull(module.provideScanChooser(intentScanChooser, automationCaptureLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
