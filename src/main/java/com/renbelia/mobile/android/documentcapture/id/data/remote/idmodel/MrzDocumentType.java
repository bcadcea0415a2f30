/*
 * Gives the TD1 and TD3 document types the fixed numeric codes 1 and 2, read through getValue().
 */
package com.renbelia.mobile.android.documentcapture.id.data.remote.idmodel;

public enum MrzDocumentType {
    TD1(1),
    TD3(2);

    private final int value;

    MrzDocumentType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
