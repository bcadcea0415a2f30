/*
 * Whether NFC is available, with UNKNOWN as a third state. The trailing comma after UNKNOWN is
 * legal Java.
 */
package com.renbelia.mobile.android.documentcapture.id.entity;

public enum NfcAvailability {
    AVAILABLE,
    NOT_AVAILABLE,
    UNKNOWN,
}
