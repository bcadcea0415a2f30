package com.renbelia.mobile.android.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MultiPartBodyFactory and takes a fresh value from each provider, the
 * context first and then the mime type provider.
 */
public final class MultiPartBodyFactory_Factory implements Factory<MultiPartBodyFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<MimeTypeProvider> mimeTypeProvider;

  public MultiPartBodyFactory_Factory(Provider<Context> contextProvider,
      Provider<MimeTypeProvider> mimeTypeProvider) {
    this.contextProvider = contextProvider;
    this.mimeTypeProvider = mimeTypeProvider;
  }

  @Override
  public MultiPartBodyFactory get() {
    return newInstance(contextProvider.get(), mimeTypeProvider.get());
  }

  public static MultiPartBodyFactory_Factory create(Provider<Context> contextProvider,
      Provider<MimeTypeProvider> mimeTypeProvider) {
    return new MultiPartBodyFactory_Factory(contextProvider, mimeTypeProvider);
  }

  /**
   * Builds the factory directly from values the caller already holds, without going through any
   * provider.
   */
  public static MultiPartBodyFactory newInstance(Context context, MimeTypeProvider mimeTypeProvider) {
    return new MultiPartBodyFactory(context, mimeTypeProvider);
  }
}
