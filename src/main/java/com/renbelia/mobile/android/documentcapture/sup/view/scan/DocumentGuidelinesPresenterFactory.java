/*
 * Produces SupDocumentScanViewModel objects from a ContextComponent. get() resolves the
 * ContextComponent provider and passes the result to newInstance. ContextComponentFactory in this
 * document is one source of that component.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.scan;

import com.renbelia.mobile.android.documentcapture.sup.context.ContextComponent;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentGuidelinesPresenterFactory implements Factory<SupDocumentScanViewModel> {
  @Override
  public SupDocumentScanViewModel get() {
    // Each call constructs a new view model; whether the ContextComponent is shared comes from how
    // its provider is bound.
    return newInstance(contextProvider.get());
  }

  private final Provider<ContextComponent> contextProvider;

  public DocumentGuidelinesPresenterFactory(Provider<ContextComponent> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static DocumentGuidelinesPresenterFactory create(
      Provider<ContextComponent> contextProvider) {
    return new DocumentGuidelinesPresenterFactory(contextProvider);
  }

  public static SupDocumentScanViewModel newInstance(ContextComponent contextComponent) {
    return new SupDocumentScanViewModel(contextComponent);
  }
}
