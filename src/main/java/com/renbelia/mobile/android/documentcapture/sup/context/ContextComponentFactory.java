/*
 * Builds a ContextComponent by wrapping an Android Context. get() pulls the Context from the
 * injected provider on each call and hands it to newInstance, so each call constructs a new
 * ContextComponent.
 */
package com.renbelia.mobile.android.documentcapture.sup.context;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextComponentFactory implements Factory<ContextComponent> {
  @Override
  public ContextComponent get() {
    return newInstance(contextProvider.get());
  }

  private final Provider<Context> contextProvider;

  public ContextComponentFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextComponentFactory create(Provider<Context> contextProvider) {
    return new ContextComponentFactory(contextProvider);
  }

  /**
   * newInstance skips the provider, so a caller that already holds a Context can build the
   * component directly.
   */
  public static ContextComponent newInstance(Context context) {
    return new ContextComponent(context);
  }
}
