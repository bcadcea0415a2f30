package com.renbelia.mobile.android.mrtd.data;

import android.nfc.NfcAdapter;

import androidx.annotation.Nullable;

import com.renbelia.mobile.android.mrtd.domain.INfcStateRepository;
import com.renbelia.mobile.android.mrtd.domain.model.NfcState;

import javax.inject.Inject;

/**
 * NFC state from the device's adapter; a null adapter means the device has no NFC.
 */
public final class NfcStateRepository implements INfcStateRepository {

    @Nullable
    private final NfcAdapter nfcAdapter;

    @Inject
    public NfcStateRepository(@Nullable NfcAdapter nfcAdapter) {
        this.nfcAdapter = nfcAdapter;
    }

    @Override
    public NfcState getState() {
        // The null check comes first, so a device without NFC reports (false, false) without
        // touching the adapter.
        return new NfcState(nfcAdapter != null, nfcAdapter != null && nfcAdapter.isEnabled());
    }
}
