package com.renbelia.mobile.mpp.smartcard.extensions

/** Upper-case hex form, two digits per byte, with no separators. */
fun ByteArray.toStringHex(): String = joinToString("") { String.format("%02X", it.toInt() and 0xFF) }
