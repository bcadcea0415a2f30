/*
 * Read command builder that passes maxLength to ReadCommandBase and builds each ReadCommand from
 * the given short file identifier.
 */
package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;

public final class ReadBinaryApdu extends ReadCommandBase {

    public ReadBinaryApdu(int maxLength) {
        super(maxLength);
    }

    @Override
    public CommandAPDU createReadCommand(byte sfi, int length) {
        // The length argument is not passed on; the ReadCommand always gets 0, 0 and true after
        // the sfi.
        return new ReadCommand(sfi, 0, 0, true);
    }
}
