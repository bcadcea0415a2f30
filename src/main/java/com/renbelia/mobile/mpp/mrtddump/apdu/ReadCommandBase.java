package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;

/**
 * Base of the READ BINARY command builders; keeps the largest number of bytes one read may ask for.
 */
public abstract class ReadCommandBase {

    private final int maxLength;

    protected ReadCommandBase(int maxLength) {
        this.maxLength = maxLength;
    }

    public final int getMaxLength() {
        return maxLength;
    }

    /**
     * Only stored here: length is not checked against maxLength.
     */
    public abstract CommandAPDU createReadCommand(byte sfi, int length);
}
