/*
 * Builds an NfcStateRepository around the NfcAdapter its provider returns at get() time. Nothing
 * is cached, so each call creates a new repository and asks again for an adapter.
 */
package com.renbelia.mobile.android.mrtd.data;

import android.nfc.NfcAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NfcStateRepository_Factory implements Factory<NfcStateRepository> {
  private final Provider<NfcAdapter> nfcAdapterProvider;

  public NfcStateRepository_Factory(Provider<NfcAdapter> nfcAdapterProvider) {
    this.nfcAdapterProvider = nfcAdapterProvider;
  }

  @Override
  public NfcStateRepository get() {
    return newInstance(nfcAdapterProvider.get());
  }

  public static NfcStateRepository_Factory create(Provider<NfcAdapter> nfcAdapterProvider) {
    return new NfcStateRepository_Factory(nfcAdapterProvider);
  }

  public static NfcStateRepository newInstance(NfcAdapter nfcAdapter) {
    return new NfcStateRepository(nfcAdapter);
  }
}
