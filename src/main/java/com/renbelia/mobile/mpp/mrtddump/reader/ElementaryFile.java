package com.renbelia.mobile.mpp.mrtddump.reader;

/**
 * The constants are ISO 7816 two-byte file identifiers, for use with SelectFileApdu.
 */
public enum ElementaryFile {
    EF_ATR(0x2F01),        // Answer to Reset
    EF_CARDSECURITY(0x011D),  // Card security file
    EF_DIR(0x2F00),        // Application Directory
    EF_CARDACCESS(0x011C); // Card access file

    private final int fileId;

    ElementaryFile(int fileId) {
        this.fileId = fileId;
    }

    /**
     * Fits in two bytes, matching the 2-byte encoding in SelectFileApdu.
     */
    public final int getFileId() {
        return this.fileId;
    }
}
