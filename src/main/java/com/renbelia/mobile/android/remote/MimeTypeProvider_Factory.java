package com.renbelia.mobile.android.remote;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MimeTypeProvider with the context its provider gives at that moment.
 */
public final class MimeTypeProvider_Factory implements Factory<MimeTypeProvider> {
  private final Provider<Context> contextProvider;

  public MimeTypeProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MimeTypeProvider get() {
    return newInstance(contextProvider.get());
  }

  public static MimeTypeProvider_Factory create(Provider<Context> contextProvider) {
    return new MimeTypeProvider_Factory(contextProvider);
  }

  public static MimeTypeProvider newInstance(Context context) {
    return new MimeTypeProvider(context);
  }
}
