package com.renbelia.mobile.android.mrtd.domain.model

/** Whether the device has an NFC adapter, and whether it is switched on. */
data class NfcState(val hasAdapter: Boolean, val adapterEnabled: Boolean)
