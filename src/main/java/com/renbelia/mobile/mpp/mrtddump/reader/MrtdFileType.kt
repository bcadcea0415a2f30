package com.renbelia.mobile.mpp.mrtddump.reader

/**
 * The elementary files of the eMRTD application (ICAO 9303-10): file identifier for SELECT and the
 * LDS tag that opens the file's content.
 */
enum class MrtdFileType(val fileId: Int, val tag: Int) {
    /**
     * Each fileId fits a two-byte file identifier and each tag a single byte.
     */
    COM(0x011E, 0x60),
    DG1(0x0101, 0x61),
    DG2(0x0102, 0x75),
    DG3(0x0103, 0x63),
    DG11(0x010B, 0x6B),
    DG12(0x010C, 0x6C),
    DG14(0x010E, 0x6E),
    DG15(0x010F, 0x6F),
    SOD(0x011D, 0x77)
}
