/*
 * Static helpers that write dependencies into a MrtdCaptureActivity. The NFC adapter goes through
 * its setter, while the broadcast manager and the view-model factory are assigned straight to
 * fields, so those fields must be visible within this package.
 */
package com.renbelia.mobile.android.mrtd.view;

import android.nfc.NfcAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renbelia.mobile.android.commonui.di.viewmodel.ViewModelFactory;

public final class MrtdCaptureActivityInjector {
  public static void injectNfcAdapter(MrtdCaptureActivity instance, NfcAdapter nfcAdapter) {
    instance.setNfcAdapter(nfcAdapter);
  }

  public static void injectLocalBroadcastManager(MrtdCaptureActivity instance,
      LocalBroadcastManager localBroadcastManager) {
    instance.localBroadcastManager = localBroadcastManager;
  }

  public static void injectViewModelFactory(MrtdCaptureActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
