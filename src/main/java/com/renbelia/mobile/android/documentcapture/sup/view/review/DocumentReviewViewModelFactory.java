/*
 * Creates DocumentReviewViewModel instances that depend on a MimeTypeExporter. get() resolves the
 * exporter from its provider and passes it to newInstance, so each call yields a new view model.
 * create is the static entry point for building the factory itself.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.review;

import com.renbelia.mobile.android.documentcapture.sup.view.review.pdf.MimeTypeExporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DocumentReviewViewModelFactory implements Factory<DocumentReviewViewModel> {
  @Override
  public DocumentReviewViewModel get() {
    return newInstance(exporterProvider.get());
  }

  private final Provider<MimeTypeExporter> exporterProvider;

  public DocumentReviewViewModelFactory(Provider<MimeTypeExporter> exporterProvider) {
    this.exporterProvider = exporterProvider;
  }

  public static DocumentReviewViewModelFactory create(Provider<MimeTypeExporter> exporterProvider) {
    return new DocumentReviewViewModelFactory(exporterProvider);
  }

  public static DocumentReviewViewModel newInstance(MimeTypeExporter exporter) {
    return new DocumentReviewViewModel(exporter);
  }
}
