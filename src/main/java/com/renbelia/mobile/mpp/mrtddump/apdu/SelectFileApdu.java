/*
 * SELECT command (INS 164, that is 0xA4) with P1 2 and P2 12, sending the file ID as two bytes.
 */
package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;
import com.renbelia.mobile.mpp.smartcard.extensions.IntKt;

public final class SelectFileApdu extends CommandAPDU {

    public SelectFileApdu(int fileId) {
        super(0, 164, 2, 12, IntKt.toByteArray(fileId, 2), null, false);
    }
}
