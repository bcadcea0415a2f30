/*
 * Fixed GET CHALLENGE command (INS 132, that is 0x84) with no data and Le 8.
 */
package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;

public final class GetChallengeApdu extends CommandAPDU {

    public GetChallengeApdu() {
        super(0, 132, 0, 0, null, Integer.valueOf(8), false);
    }
}
