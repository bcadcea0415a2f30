/*
 * Builds a MimeTypeExporter from an Android Context and a MimeTypeProvider. get() resolves both
 * providers, the Context first and then the MimeTypeProvider. It passes them to newInstance, which
 * calls the constructor in the same argument order.
 */
package com.renbelia.mobile.android.documentcapture.sup.view.review.pdf;

import android.content.Context;

import com.renbelia.mobile.android.remote.MimeTypeProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MimeTypeExporterFactory implements Factory<MimeTypeExporter> {
  @Override
  public MimeTypeExporter get() {
    // Each get() calls both providers once and constructs a new MimeTypeExporter. Whether the
    // Context and MimeTypeProvider are shared between exporters depends on how those providers are
    // bound.
    return newInstance(contextProvider.get(), mimeTypeProvider.get());
  }

  private final Provider<Context> contextProvider;

  private final Provider<MimeTypeProvider> mimeTypeProvider;

  public MimeTypeExporterFactory(Provider<Context> contextProvider,
      Provider<MimeTypeProvider> mimeTypeProvider) {
    this.contextProvider = contextProvider;
    this.mimeTypeProvider = mimeTypeProvider;
  }

  public static MimeTypeExporterFactory create(Provider<Context> contextProvider,
      Provider<MimeTypeProvider> mimeTypeProvider) {
    return new MimeTypeExporterFactory(contextProvider, mimeTypeProvider);
  }

  public static MimeTypeExporter newInstance(Context context, MimeTypeProvider mimeTypeProvider) {
    return new MimeTypeExporter(context, mimeTypeProvider);
  }
}
