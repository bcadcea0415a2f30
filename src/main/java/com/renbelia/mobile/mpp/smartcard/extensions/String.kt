package com.renbelia.mobile.mpp.smartcard.extensions

/** Parses a hex string such as "A0000002471001"; blanks are ignored. */
fun String.hexStringToByteArray(): ByteArray {
    val hex = filterNot { it.isWhitespace() }
    require(hex.length % 2 == 0) { "Odd number of hex digits: $this" }
    // Each pair of digits is one byte: "9000" gives 0x90, 0x00.
    return ByteArray(hex.length / 2) { index -> hex.substring(index * 2, index * 2 + 2).toInt(16).toByte() }
}
