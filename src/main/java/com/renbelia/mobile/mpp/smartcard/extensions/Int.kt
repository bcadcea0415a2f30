package com.renbelia.mobile.mpp.smartcard.extensions

/**
 * The low [size] bytes of this value, most significant first: 0x9000.toByteArray(2) is 90 00.
 */
@JvmOverloads
fun Int.toByteArray(size: Int = 1): ByteArray =
    ByteArray(size) { index -> (this shr (8 * (size - 1 - index)) and 0xFF).toByte() }

/** Hex form of this value with at least two digits, e.g. 0x6982 is "6982" and 0x0C is "0C". */
fun Int.toStringHex(): String = String.format("%02X", this)
