/*
 * Supplies the NfcAdapter that MrtdCoreModule looks up from a Context, fetching the context from
 * its provider on every get().
 */
package com.renbelia.mobile.android.mrtd.di;

import android.content.Context;
import android.nfc.NfcAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MrtdCoreModule_ProvideNfcAdapterFactory implements Factory<NfcAdapter> {
  private final MrtdCoreModule module;

  private final Provider<Context> contextProvider;

  public MrtdCoreModule_ProvideNfcAdapterFactory(MrtdCoreModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public NfcAdapter get() {
    return provideNfcAdapter(module, contextProvider.get());
  }

  public static MrtdCoreModule_ProvideNfcAdapterFactory create(MrtdCoreModule module,
      Provider<Context> contextProvider) {
    return new MrtdCoreModule_ProvideNfcAdapterFactory(module, contextProvider);
  }

  public static NfcAdapter provideNfcAdapter(MrtdCoreModule instance, Context context) {
    // Unlike the other module factories here, the result is returned without a null check, so a
    // null adapter from the module reaches callers unchanged.
    return instance.provideNfcAdapter(context);
  }
}
