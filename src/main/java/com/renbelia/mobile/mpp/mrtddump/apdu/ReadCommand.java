package com.renbelia.mobile.mpp.mrtddump.apdu;

import com.renbelia.mobile.mpp.smartcard.CommandAPDU;

/**
 * READ BINARY (00 B0). With a short file identifier, P1 is 0x80 | sfi and P2 the offset (0..255);
 * otherwise the current file is read and P1-P2 hold a 15-bit offset. A length of 0 asks for up to
 * 256 bytes; lengths above 256 use an extended Le.
 */
public final class ReadCommand extends CommandAPDU {

    public ReadCommand(byte sfi, int offset, int length, boolean shortFileId) {
        // Masking with 0x7F keeps bit 8 of P1 clear, which marks the non-SFI form. With an SFI
        // only offsets 0 to 255 fit in P2.
        super(0x00,
                0xB0,
                shortFileId ? 0x80 | (sfi & 0x1F) : (offset >> 8) & 0x7F,
                offset & 0xFF,
                null,
                Integer.valueOf(length),
                length > 256);
    }
}
