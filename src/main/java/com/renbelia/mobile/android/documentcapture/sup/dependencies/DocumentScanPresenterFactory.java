/*
 * Supplies the ScanFragmentNavigator by delegating to DocumentCaptureModule.provideScanChooser
 * with an IntentScanChooser and an AutomationCaptureLauncherImpl. get resolves both providers on
 * every call, so nothing here is cached. SupDocumentComponentImpl bypasses get and calls the
 * static method directly with arguments it builds itself.
 */
package com.renbelia.mobile.android.documentcapture.sup.dependencies;

import com.renbelia.mobile.android.documentcapture.sup.view.scan.AutomationCaptureLauncherImpl;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.IntentScanChooser;
import com.renbelia.mobile.android.documentcapture.sup.view.scan.ScanFragmentNavigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DocumentScanPresenterFactory implements Factory<ScanFragmentNavigator> {
  private final DocumentCaptureModule module;

  private final Provider<IntentScanChooser> intentScanChooserProvider;

  private final Provider<AutomationCaptureLauncherImpl> automationCaptureLauncherProvider;

  public DocumentScanPresenterFactory(DocumentCaptureModule module, Provider<IntentScanChooser> intentScanChooserProvider,
      Provider<AutomationCaptureLauncherImpl> automationCaptureLauncherProvider) {
    this.module = module;
    this.intentScanChooserProvider = intentScanChooserProvider;
    this.automationCaptureLauncherProvider = automationCaptureLauncherProvider;
  }

  @Override
  public ScanFragmentNavigator get() {
    return provideDocumentScanPresenter(module, intentScanChooserProvider.get(), automationCaptureLauncherProvider.get());
  }

  public static ScanFragmentNavigator provideDocumentScanPresenter(DocumentCaptureModule module,
      IntentScanChooser intentScanChooser, AutomationCaptureLauncherImpl automationCaptureLauncher) {
    // checkNotNull turns a null from provideScanChooser into a NullPointerException with this
    // message, so callers never receive null from this method.
    return Preconditions.checkNotNull(module.provideScanChooser(intentScanChooser, automationCaptureLauncher), "Cannot return null from a non-@Nullable @Provides method");
  }
}
