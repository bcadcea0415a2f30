/*
 * SELECT command addressed by application identifier (P1 0x04). P2 0x0C asks, under ISO 7816, for
 * no response data. The identifier bytes are parsed from the fixed hex string.
 */
package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;
import com.renbelia.mobile.mpp.smartcard.extensions.StringKt;

public final class SelectMrtdAppletApdu extends CommandAPDU {

    public SelectMrtdAppletApdu() {
        super(0,
                0xA4,
                0x04,
                0x0C,
                StringKt.hexStringToByteArray("A0000002471001"),
                null,
                false);
    }
}
