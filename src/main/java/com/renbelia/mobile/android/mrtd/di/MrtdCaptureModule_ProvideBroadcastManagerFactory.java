/*
 * Supplies the LocalBroadcastManager that MrtdCaptureModule derives from a Context, fetching the
 * context from its provider on every get(). A null result from the module becomes a
 * NullPointerException with a fixed message, so injected code never receives null.
 * MrtdComponentImpl also calls the static provideBroadcastManager directly when injecting the
 * capture activity.
 */
package com.renbelia.mobile.android.mrtd.di;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MrtdCaptureModule_ProvideBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
  private final MrtdCaptureModule module;

  private final Provider<Context> contextProvider;

  public MrtdCaptureModule_ProvideBroadcastManagerFactory(MrtdCaptureModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public LocalBroadcastManager get() {
    return provideBroadcastManager(module, contextProvider.get());
  }

  public static MrtdCaptureModule_ProvideBroadcastManagerFactory create(MrtdCaptureModule module,
      Provider<Context> contextProvider) {
    return new MrtdCaptureModule_ProvideBroadcastManagerFactory(module, contextProvider);
  }

  public static LocalBroadcastManager provideBroadcastManager(MrtdCaptureModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideBroadcastManager(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
