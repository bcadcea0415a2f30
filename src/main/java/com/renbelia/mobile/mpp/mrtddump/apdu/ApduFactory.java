/*
 * Builds command and response APDUs from their parts. A command is passed straight to the
 * CommandAPDU constructor. A response is assembled as one byte array before ResponseAPDU parses
 * it.
 */
package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.mrtddump.support.ByteArrayUtils;
import com.renbelia.mobile.mpp.smartcard.CommandAPDU;
import com.renbelia.mobile.mpp.smartcard.ResponseAPDU;
import com.renbelia.mobile.mpp.smartcard.extensions.IntKt;

public final class ApduFactory {

    public final CommandAPDU createCommandApdu(int cla, int ins, int p1, int p2, byte[] data, Integer le, boolean extendedLength) {
        return new CommandAPDU(cla, ins, p1, p2, data, le, extendedLength);
    }

    public final ResponseAPDU createResponseApdu(byte[] data, int sw1, int sw2) {
        // Data comes first, then the sw1 bytes, then the sw2 bytes, because an ISO 7816 response
        // carries its status word at the tail.
        return new ResponseAPDU(ByteArrayUtils.concat(data, IntKt.toByteArray(sw1), IntKt.toByteArray(sw2)));
    }
}
